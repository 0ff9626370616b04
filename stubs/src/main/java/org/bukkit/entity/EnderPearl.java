// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

public class EnderPearl {
    private final Player shooter;

    public EnderPearl(Player shooter) { this.shooter = shooter; }

    public Player getShooter() { return shooter; }
}
