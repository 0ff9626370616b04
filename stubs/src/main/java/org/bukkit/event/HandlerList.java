// Stand-in for the Bukkit API (see README).
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class HandlerList {
    public static void unregisterAll(JavaPlugin plugin) { Bukkit.getServer().getPluginManager().unregisterAll(plugin); }
}
