// Stand-in for the Bukkit API (see README).
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final ExecutorService async = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
    /** Each repeating task and its next tick and period. */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, Math.max(1, period)});
        return tasks.size();
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { async.execute(task); }

    public void tick() {
        tick++;
        for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet()))
            if (task.getValue()[0] <= tick) {
                task.getValue()[0] += task.getValue()[1];
                task.getKey().run();
            }
    }

    /** Waits for the asynchronous tasks handed in so far. */
    public void flush() throws Exception { async.submit(() -> {}).get(); }
}
