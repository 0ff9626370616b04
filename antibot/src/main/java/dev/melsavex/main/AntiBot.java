/*
 * Plugin entry point: on enable it stores a static instance, writes the default config if absent,
 * creates the PlayerData store, registers the chat listener and binds the antibot command. On
 * disable it saves the player data.
 */
package dev.melsavex.main;

import dev.melsavex.main.commands.AntiBotCommand;
import dev.melsavex.main.data.PlayerData;
import dev.melsavex.main.listeners.PlayerListener;

import org.bukkit.plugin.java.JavaPlugin;

public final class AntiBot extends JavaPlugin {
    private static AntiBot instance;
    private PlayerData playerData;

    @Override
    public void onEnable() {
        instance = this;

        saveDefaultConfig();

        playerData = new PlayerData(this);

        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);

        getCommand("antibot").setExecutor(new AntiBotCommand(this));
    }

    @Override
    public void onDisable() {
        // Guard covers a disable that happens before onEnable assigned the store.
        if (playerData != null) {
            playerData.saveData(false);
        }
    }

    public static AntiBot getInstance() {
        return instance;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }
}
