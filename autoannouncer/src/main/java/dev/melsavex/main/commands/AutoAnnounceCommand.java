/*
 * Handles the announcer's command: senders without autoannouncer.admin get the configured refusal,
 * a bare command gets the usage line, and reload rereads config.yml, rebuilds the announcements
 * and reports the time taken. Any other argument gets no reply.
 */
package dev.melsavex.main.commands;

import dev.melsavex.main.AutoAnnouncer;
import dev.melsavex.main.utils.Strings;

import java.text.DecimalFormat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AutoAnnounceCommand implements CommandExecutor
{
    private final AutoAnnouncer plugin;

    public AutoAnnounceCommand(AutoAnnouncer instance)
    {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (!sender.hasPermission("autoannouncer.admin"))
        {
            Strings.sendMessage(sender, plugin.getConfig().getString("messages.no-permission").replace("{0}", "autoannouncer"));
            return true;
        }

        if (args.length == 0)
        {
            Strings.sendMessage(sender, "&cUsage: /autoannouncer reload");
            return true;
        }

        if (args[0].equalsIgnoreCase("reload"))
        {
            long start = System.currentTimeMillis();

            plugin.reloadConfig();
            // The tasks keep the sections they were built from, so they are built again.
            plugin.loadAnnouncements();

            // The elapsed time is a whole number of milliseconds, so "###.#" prints it with no
            // fraction or grouping: 12 ms gives "12".
            Strings.sendMessage(sender, plugin.getConfig().getString("messages.reloaded").replace("{0}", new DecimalFormat("###.#").format(System.currentTimeMillis() - start)));
            return true;
        }

        // Returning true keeps the plugin.yml usage from being sent for an unknown argument.
        return true;
    }

    public AutoAnnouncer getPlugin()
    {
        return plugin;
    }
}
