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
    /** Tasks for the main thread. */
    private final Queue<Runnable> next = new ConcurrentLinkedQueue<>();
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, Math.max(1, period)});
        return tasks.size();
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { async.execute(task); }
    public void runTask(JavaPlugin plugin, Runnable task) { next.add(task); }

    /** Runs the task on the asynchronous thread and waits for it. */
    public void runAsyncAndWait(Callable<?> task) throws Exception {
        try {
            async.submit(task).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    public void tick() {
        tick++;
        for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet()))
            if (task.getValue()[0] <= tick) {
                task.getValue()[0] += task.getValue()[1];
                task.getKey().run();
            }
        runNext();
    }

    private void runNext() {
        for (Runnable task; (task = next.poll()) != null; ) task.run();
    }

    /** Waits for the asynchronous tasks handed in so far, then runs those for the main thread. */
    public void flush() throws Exception {
        runAsyncAndWait(() -> null);
        runNext();
    }
}
