package dev.melsavex.main.commands;

import dev.melsavex.main.ConsumeCooldowns;
import dev.melsavex.main.utils.Strings;

import java.text.DecimalFormat;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /consumecooldowns. With no arguments it shows help, and with "reload" it reloads
 * the plugin.
 */
public class ConsumeCooldownCommand implements CommandExecutor {
    private final ConsumeCooldowns instance;

    public ConsumeCooldownCommand(ConsumeCooldowns instance) {
        this.instance = instance;
    }

    /**
     * The reload time is sent as whole milliseconds. The value is a long, so "###.#" never adds a
     * decimal, and 12 ms shows as "12" in place of {time}.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check permission
        if (!sender.hasPermission("consumecooldowns.admin")) {
            sender.sendMessage(Strings.color(instance.getConfig().getString("messages.no-permission")));
            return true;
        }

        // Checks if there was no args provided
        if (args.length == 0) {
            // Create the message suggestion components
            TextComponent textComponent = Strings.suggestCommand("&b/consumecooldowns reload &ereloads the config.yml",
                    "&dSuggest: &b/consumecooldowns reload", "consumecooldowns reload");

            // Send the help menu
            sender.sendMessage(Strings.color("&6___.[ &2Command help for \"consumecooldowns\" &7[<] &61/1 &7[>] &6].___"));
            // The component carries hover and click events, so a player gets it through spigot()
            // and the console its plain text.
            if (sender instanceof Player) ((Player) sender).spigot().sendMessage(textComponent);
            else sender.sendMessage(textComponent.toLegacyText());

            return true;
        } else {
            // Check if plugin should be reloaded
            if (args[0].equalsIgnoreCase("reload")) {

                // Measures how long the reload takes
                long start = System.currentTimeMillis();

                // Reloads plugin
                instance.onReload();

                // Sends the reloaded plugin message
                sender.sendMessage(Strings.color(instance.getConfig().getString("messages.reloaded").replace("{time}", new DecimalFormat("###.#").format(System.currentTimeMillis() - start))));

                return true;
            }
        }

        // Any first argument other than "reload" returns false, so the server shows the command's
        // usage text.
        return false;
    }

    public ConsumeCooldowns getInstance() {
        return instance;
    }
}
