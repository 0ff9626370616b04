// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Material { ENDER_PEARL, GOLDEN_APPLE, BREAD }
