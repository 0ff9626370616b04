/*
 * Gates chat behind a numeric code: an unverified player's chat message is cancelled and answered
 * with a fresh code, and typing that code marks the player verified in PlayerData. Pending codes
 * live per UUID in a concurrent map because chat events arrive on async threads, and they are
 * dropped on verification or quit.
 */
package dev.melsavex.main.listeners;

import dev.melsavex.main.AntiBot;
import dev.melsavex.main.utils.Strings;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener  {
    private final AntiBot plugin;

    /**
     * Holds at most one pending code per player, and each non-matching message replaces it with a
     * new one.
     */
    private final ConcurrentHashMap<UUID, Integer> verifyCode;
    private static final Random random = new Random();

    public PlayerListener(AntiBot instance) {
        plugin = instance;
        verifyCode = new ConcurrentHashMap<>();
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        String msg = event.getMessage();

        // check if player is verified
        if (plugin.getPlayerData().isVerified(uuid)) return;

        // ignore if player executes a command - allow-commands
        if (plugin.getConfig().getBoolean("anti-bot.settings.allow-commands") && msg.startsWith("/")) return;

        // cancel event
        event.setCancelled(true);

        if (verifyCode.get(uuid) != null) {
            int code = verifyCode.get(uuid);
            // Comparison is textual, so "12345" matches but " 12345" or "012345" does not.
            if (msg.equalsIgnoreCase(String.valueOf(code))) {
                // verified
                plugin.getPlayerData().setVerified(uuid);
                verifyCode.remove(uuid);

                // play sound
                String[] part = plugin.getConfig().getString("anti-bot.sounds.completed").split(";");
                // Sound entries are NAME;volume;pitch, and playSound is scheduled onto the main
                // thread because this handler runs asynchronously.
                Bukkit.getScheduler().runTask(plugin, () -> player.playSound(player.getLocation(), Sound.valueOf(part[0]), Float.parseFloat(part[1]), Float.parseFloat(part[2])));

                // send completed messages
                for (String string : plugin.getConfig().getStringList("anti-bot.messages.completed")) {
                    Strings.sendMessage(player, string);
                }
                return;
            }
        }

        // send verification code
        int code = random.nextInt(99999) + 10000;
        verifyCode.put(uuid, code);

        // play sound
        String[] part = plugin.getConfig().getString("anti-bot.sounds.alert").split(";");
        Bukkit.getScheduler().runTask(plugin, () -> player.playSound(player.getLocation(), Sound.valueOf(part[0]), Float.parseFloat(part[1]), Float.parseFloat(part[2])));

        // send alert message
        for (String string : plugin.getConfig().getStringList("anti-bot.messages.alert")) {
            Strings.sendMessage(player, string.replace("{code}", String.valueOf(code)));
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Dropping the code on quit means a rejoining player is issued a new one on their next
        // message.
        verifyCode.remove(event.getPlayer().getUniqueId());
    }

    public AntiBot getPlugin() {
        return plugin;
    }

    public ConcurrentHashMap<UUID, Integer> getVerifyCode() {
        return verifyCode;
    }

    public static Random getRandom() {
        return random;
    }
}
