// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final short durability;

    public ItemStack(Material type) { this(type, 1, (short) 0); }
    /**
     * The amount is discarded, unlike Bukkit.
     */
    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.durability = durability;
    }

    public Material getType() { return type; }
    public short getDurability() { return durability; }
}
