// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final Location location = new Location();
    private final PlayerInventory inventory = new PlayerInventory(this);

    public Player(String name, Collection<String> permissions) { super(name, permissions); }

    /** From the name, as on an offline-mode server, so the same across restarts. */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8)); }
    public Location getLocation() { return location; }
    public PlayerInventory getInventory() { return inventory; }
    public Spigot spigot() { return new Spigot(); }

    /**
     * Only prints a line to the server output here; Bukkit plays the sound at the location for
     * this player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().out("[" + getName() + "] sound " + sound + " " + volume + " " + pitch);
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            Player.this.sendMessage(component.toPlainText() + " (hover: " + BaseComponent.toPlainText(component.getHoverEvent().getValue())
                    + ", click: " + component.getClickEvent().getAction() + " " + component.getClickEvent().getValue() + ")");
        }
    }
}
