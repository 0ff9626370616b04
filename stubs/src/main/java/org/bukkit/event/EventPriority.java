// Stand-in for the Bukkit API (see README).
package org.bukkit.event;

/** Handlers run in this order; MONITOR last. */
public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
