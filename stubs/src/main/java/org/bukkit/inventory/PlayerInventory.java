// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerInventory {
    private final Player holder;

    public PlayerInventory(Player holder) { this.holder = holder; }

    /**
     * Only logs; Bukkit stores the items.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) Bukkit.getServer().out("[" + holder.getName() + "] received " + item.getType());
    }
}
