/*
 * Enforces per-player cooldowns on throwing ender pearls and on eating normal and enchanted golden
 * apples. Each handler keeps its own map from player UUID to the millisecond time its cooldown
 * ends. While that time is still ahead, the action is cancelled and the player gets the config
 * message with the remaining seconds. Otherwise a new end time is stored from the configured
 * seconds. A blocked attempt never extends the cooldown. The maps belong to this listener object,
 * so a reload, which registers a fresh listener, starts every cooldown afresh.
 */
package dev.melsavex.main.listeners;

import dev.melsavex.main.ConsumeCooldowns;
import dev.melsavex.main.utils.Strings;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListeners implements Listener {
    private final ConsumeCooldowns instance;

    public PlayerListeners(ConsumeCooldowns instance) {
        this.instance = instance;
    }

    // Time in milliseconds at which each player's cooldown ends
    HashMap<UUID, Long> enderpearlCooldown = new HashMap<>();
    HashMap<UUID, Long> crappleCooldown = new HashMap<>();
    HashMap<UUID, Long> godAppleCooldown = new HashMap<>();

    @EventHandler
    public void onEnderPearl(ProjectileLaunchEvent event) {
        if (event.getEntity() instanceof EnderPearl) {
            EnderPearl enderPearl = (EnderPearl) event.getEntity();
            Player player = (Player) enderPearl.getShooter();

            // Without braces this if covers only the inner if/else, so the put below runs for
            // every throw that gets past it, with or without an earlier entry.
            if (enderpearlCooldown.containsKey(player.getUniqueId()))

                if (enderpearlCooldown.get(player.getUniqueId()) > System.currentTimeMillis()) {
                    // Remaining seconds are rounded, so 4,900 ms left shows as "5".
                    player.sendMessage(Strings.color(instance.getConfig().getString("messages.ender-pearl-cooldown").replace("{time}", Math.round((enderpearlCooldown.get(player.getUniqueId()) - System.currentTimeMillis()) / 1000.0) + "")));
                    // Gives the pearl back since the throw is cancelled
                    player.getInventory().addItem(new ItemStack(Material.ENDER_PEARL));
                    event.setCancelled(true);
                    return;
                } else {
                    enderpearlCooldown.remove(player.getUniqueId());
                }

            // The configured seconds are multiplied by 1000L so the sum stays a long; with
            // cooldowns.ender-pearl set to 16, a throw at time t blocks pearls until t + 16,000.
            enderpearlCooldown.put(player.getUniqueId(), System.currentTimeMillis() + (instance.getConfig().getInt("cooldowns.ender-pearl") * 1000L));

        }
    }

    /**
     * Both apple handlers get every consume event and split it by durability, so each kind of
     * apple keeps a separate cooldown.
     */
    @EventHandler
    public void onCrapple(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        // Durability 0 is the normal golden apple
        if (event.getItem().getType().equals(Material.GOLDEN_APPLE) && event.getItem().getDurability() == 0) {

            if (crappleCooldown.containsKey(player.getUniqueId())) {
                // A stored time equal to now counts as expired.
                if (crappleCooldown.get(player.getUniqueId()) > System.currentTimeMillis()) {
                    player.sendMessage(Strings.color(instance.getConfig().getString("messages.crapple-cooldown").replace("{time}", Math.round((crappleCooldown.get(player.getUniqueId()) - System.currentTimeMillis()) / 1000.0) + "")));
                    // Cancelling the consume event leaves the apple uneaten, so no item has to be
                    // given back, unlike the pearl.
                    event.setCancelled(true);
                    return;
                } else {
                    crappleCooldown.remove(player.getUniqueId());
                }
            }

            crappleCooldown.put(player.getUniqueId(), System.currentTimeMillis() + (instance.getConfig().getInt("cooldowns.crapple") * 1000L));
        }
    }

    @EventHandler
    public void onGodApple(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        // Durability 1 is the enchanted golden apple
        if (event.getItem().getType().equals(Material.GOLDEN_APPLE) && event.getItem().getDurability() == 1) {

            if (godAppleCooldown.containsKey(player.getUniqueId())) {
                if (godAppleCooldown.get(player.getUniqueId()) > System.currentTimeMillis()) {
                    player.sendMessage(Strings.color(instance.getConfig().getString("messages.god-apple-cooldown").replace("{time}", Math.round((godAppleCooldown.get(player.getUniqueId()) - System.currentTimeMillis()) / 1000.0) + "")));
                    event.setCancelled(true);
                    return;
                } else {
                    godAppleCooldown.remove(player.getUniqueId());
                }
            }

            // Same rule as the other handlers, read from cooldowns.god-apple; a value of 0 sets
            // the end to now, which the strict comparison above treats as expired.
            godAppleCooldown.put(player.getUniqueId(), System.currentTimeMillis() + (instance.getConfig().getInt("cooldowns.god-apple") * 1000L));
        }
    }


    public ConsumeCooldowns getInstance() {
        return instance;
    }
}
