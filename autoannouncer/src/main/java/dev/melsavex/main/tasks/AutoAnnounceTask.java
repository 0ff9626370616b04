/*
 * Holds one announcement read from its config section. When task() runs, it sends every message
 * line to each online player, then schedules a sound for each player through the server scheduler.
 */
package dev.melsavex.main.tasks;

import dev.melsavex.main.AutoAnnouncer;
import dev.melsavex.main.utils.Strings;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class AutoAnnounceTask
{
    private final String key;
    private final ConfigurationSection section;
    private final List<String> message;

    public AutoAnnounceTask(String key)
    {
        this.key = key;
        this.section = AutoAnnouncer.getInstance().getConfig().getConfigurationSection("announcements." + key);
        this.message = section.getStringList("message");
    }

    public void task()
    {
        // Messages form the outer loop, so every player gets line one before anyone gets line two.
        for (final String msg : this.message)
            for(Player player : Bukkit.getOnlinePlayers())
                Strings.sendMessage(player, msg);

        // sound format: NAME;volume;pitch
        for(Player player : Bukkit.getOnlinePlayers())
        {
                    // The parts are name, volume and pitch; for example "NAME;1.0;0.5" plays the
                    // sound NAME at volume 1.0 and pitch 0.5.
                    final String[] part = this.section.getString("sound").split(";");
                    Bukkit.getScheduler().runTask(AutoAnnouncer.getInstance(), () -> player.playSound(player.getLocation(), Sound.valueOf(part[0]), Float.parseFloat(part[1]), Float.parseFloat(part[2])));
        }
    }


    public String getKey()
    {
        return this.key;
    }
    public ConfigurationSection getSection()
    {
        return this.section;
    }
    public List<String> getMessage()
    {
        return this.message;
    }

}
