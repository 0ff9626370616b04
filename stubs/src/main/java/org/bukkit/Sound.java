// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Sound { LEVEL_UP, NOTE_BASS, NOTE_PLING, ORB_PICKUP }
