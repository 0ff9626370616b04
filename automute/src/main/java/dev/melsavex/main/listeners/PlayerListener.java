/*
 * Checks each chat message from players without the bypass permission against the configured
 * blacklist; on the first blacklisted word it cancels the message, sends the player the alert
 * lines and runs the punishment command as the console.
 */
package dev.melsavex.main.listeners;

import dev.melsavex.main.AutoMute;
import dev.melsavex.main.utils.Strings;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerListener implements Listener {

    private final AutoMute plugin;

    public PlayerListener(AutoMute instance) {
        this.plugin = instance;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        final Player player = event.getPlayer();
        final String msg = event.getMessage();

        if (player.hasPermission("automute.bypass"))
            return;

        // Splitting on single spaces keeps punctuation attached, so "bad!" does not match a listed
        // "bad".
        for (String word : msg.split(" ")) {
            // Only the message word is lowercased, so a listed entry with capitals never matches.
            if (plugin.getConfig().getStringList("settings.blacklisted-words").contains(word.toLowerCase())) {
                event.setCancelled(true);

                for (String alertLine : plugin.getConfig().getStringList("settings.alert-message")) {
                    Strings.sendMessage(player, alertLine.replace("{0}", word));
                }

                // Chat is async, so the command waits for the main thread.
                Bukkit.getScheduler().runTask(plugin, () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig()
                        .getString("settings.punishment-command")
                        .replace("%player%", player.getName())));
                // Stopping here means one message triggers at most one punishment, however many
                // listed words it contains.
                break;
            }
        }
    }

    public AutoMute getPlugin() {
        return plugin;
    }
}
