/*
 * Bukkit plugin entry point that builds one AutoAnnounceTask per key under the config's
 * announcements section and runs them in turn on a repeating synchronous timer. The tasks sit in a
 * map keyed 0, 1, 2 and so on, which the timer indexes with the announcement counter.
 * loadAnnouncements rebuilds that map, and the static instance lets the tasks read the config.
 */
package dev.melsavex.main;

import com.google.common.collect.Maps;

import dev.melsavex.main.commands.AutoAnnounceCommand;
import dev.melsavex.main.tasks.AutoAnnounceTask;
import dev.melsavex.main.utils.Ticks;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class AutoAnnouncer extends JavaPlugin {

    private static AutoAnnouncer instance;
    private Map<Integer, AutoAnnounceTask> autoAnnounceTaskMap;
    private int announcement = 0;

    @Override
    public void onEnable()
    {
        // Must be set before loadAnnouncements, because each AutoAnnounceTask constructor reads
        // the config through getInstance.
        instance = this;
        saveDefaultConfig();

        getCommand("autoannouncer").setExecutor(new AutoAnnounceCommand(this));

        loadAnnouncements();

        Bukkit.getScheduler().scheduleSyncRepeatingTask(this,
                () ->
                {
                  if(this.autoAnnounceTaskMap.isEmpty())    return;

                  // Wraps back to the first task after the last one, and also covers a reload that
                  // shrank the map: with 3 tasks the counter runs 0, 1, 2, then 3 resets to 0.
                  if(this.announcement > this.autoAnnounceTaskMap.size() - 1)    this.announcement = 0;

                  this.autoAnnounceTaskMap.get(this.announcement).task();
                  announcement++;
                },
                Ticks.of(getConfig().getInt("settings.interval"), TimeUnit.SECONDS),
                Ticks.of(getConfig().getInt("settings.interval"), TimeUnit.SECONDS));
    }

    /**
     * Builds the announcement tasks from the current config, at enable and on reload.
     */
    public void loadAnnouncements()
    {
        this.autoAnnounceTaskMap = Maps.newHashMap();

        int index = 0;
        for (final String key : getConfig().getConfigurationSection("announcements").getKeys(false))
        {
            autoAnnounceTaskMap.put(index, new AutoAnnounceTask(key));
            index++;
        }
    }

    public static AutoAnnouncer getInstance()
    {
        return instance;
    }
    public Map<Integer, AutoAnnounceTask> getAutoAnnounceTaskMap()
    {
        return autoAnnounceTaskMap;
    }
    public int getAnnouncement()
    {
        return announcement;
    }
}
