/*
 * Writes the default config.yml if none exists yet, then registers the chat listener that blocks
 * blacklisted words.
 */
package dev.melsavex.main;

import dev.melsavex.main.listeners.PlayerListener;

import org.bukkit.plugin.java.JavaPlugin;

public final class AutoMute extends JavaPlugin {
    @Override
    public void onEnable() {
        saveDefaultConfig();

        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
    }
}
