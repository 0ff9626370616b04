// Stand-in for the Bukkit API (see README).
package org.bukkit.command;

import java.util.Collection;
import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;
    private final Collection<String> permissions;

    /** A null permissions collection grants every permission, as the console has. */
    public CommandSender(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
    public void sendMessage(String message) { Bukkit.getServer().out("[" + name + "] " + message); }
}
