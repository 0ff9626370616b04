/*
 * Handles the antibot command for holders of antibot.admin: no argument prints usage, reload
 * rereads the config and reports how long it took, and any other argument does nothing.
 */
package dev.melsavex.main.commands;

import dev.melsavex.main.AntiBot;
import dev.melsavex.main.utils.Strings;

import java.text.DecimalFormat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AntiBotCommand implements CommandExecutor {
    private final AntiBot plugin;

    public AntiBotCommand(AntiBot instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("antibot.admin")) {
            Strings.sendMessage(sender, plugin.getConfig().getString("messages.no-permission").replace("{0}", "antibot"));
            // Returning true in every branch keeps Bukkit from printing the command's usage text.
            return true;
        }

        if (args.length == 0) {
            Strings.sendMessage(sender, "&cUsage: /antibot reload");
            return true;
        }

        if (args[0].equalsIgnoreCase("reload")) {
            long start = System.currentTimeMillis();

            plugin.reloadConfig();

            // Elapsed time is in milliseconds and fills the {0} placeholder of messages.reloaded,
            // so a 3 ms reload shows "3".
            Strings.sendMessage(sender, plugin.getConfig().getString("messages.reloaded").replace("{0}", new DecimalFormat("###.#").format(System.currentTimeMillis() - start)));
            return true;
        }

        return true;
    }

    public AntiBot getPlugin() {
        return plugin;
    }
}
