package dev.melsavex.main.data;

import dev.melsavex.main.AntiBot;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The verified players, kept in data.yml in the plugin's folder so that they stay verified after a
 * restart.
 */
public class PlayerData {
    private final AntiBot plugin;
    private final File file;
    private final YamlConfiguration data;

    public PlayerData(AntiBot instance) {
        plugin = instance;
        file = new File(plugin.getDataFolder(), "data.yml");
        data = YamlConfiguration.loadConfiguration(file);
    }

    public boolean isVerified(UUID uuid) {
        return data.getBoolean("verified." + uuid);
    }

    public void setVerified(UUID uuid) {
        data.set("verified." + uuid, true);
        saveData(true);
    }

    /**
     * Writes data.yml, through the scheduler when async; at once when the server is stopping.
     */
    public void saveData(boolean async) {
        if (async) {
            Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> saveData(false));
            return;
        }

        try {
            data.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
