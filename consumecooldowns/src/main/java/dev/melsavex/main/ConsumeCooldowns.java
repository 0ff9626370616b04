package dev.melsavex.main;

import dev.melsavex.main.commands.ConsumeCooldownCommand;
import dev.melsavex.main.listeners.PlayerListeners;
import dev.melsavex.main.utils.Strings;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It sets up the config, command and listener, then prints a banner to the
 * console.
 */
public final class ConsumeCooldowns extends JavaPlugin {
    /**
     * This is set in onEnable, so getInstance returns null until the server has enabled the
     * plugin.
     */
    private static ConsumeCooldowns instance;

    /*
     * Called when plugin is enabled
     */
    public void onEnable() {
        // Assigns the plugin instance to a static variable
        instance = this;

        // Generate the configuration file
        saveDefaultConfig();

        // Registers the commands and loads the executor file
        getCommand("consumecooldowns").setExecutor(new ConsumeCooldownCommand(this));

        // Registers the listener/events files
        getServer().getPluginManager().registerEvents(new PlayerListeners(this), this);

        // Displays in the console the info bar and that the plugin ran properly
        Strings.print("&6&l[ConsumeCooldowns]&a Successfully enabled!");
        // "&r" only resets formatting, so this prints an empty separator line before the banner.
        Strings.print("&r");

        // Both banner lines read the version from the plugin description rather than a hard-coded
        // string.
        Strings.print("&6======[ ConsumeCooldowns(v" + getDescription().getVersion() + ") ]======");
        Strings.print("&fDev: &aQuillmoor");
        Strings.print("&fVersion: &9" + getDescription().getVersion());
        Strings.print("&6========================================");
    }

    /*
     * Called when plugin is reloaded using /consumecooldowns reload
     */
    public void onReload() {
        // Generate the configuration file
        saveDefaultConfig();

        // Reloads the configuration file
        reloadConfig();

        // Registers the listeners again, in place of the old ones
        HandlerList.unregisterAll(this);
        getServer().getPluginManager().registerEvents(new PlayerListeners(this), this);

        // Prints out console logs
        Strings.print("&6&l[ConsumeCooldowns]&a Successfully reloaded!");
        Strings.print("&r");

        Strings.print("&6======[ ConsumeCooldowns(v" + getDescription().getVersion() + ") ]======");
        Strings.print("&fDev: &aQuillmoor");
        Strings.print("&fVersion: &9" + getDescription().getVersion());
        Strings.print("&6========================================");
    }

    /**
     * Returns null if called before onEnable has run.
     */
    public static ConsumeCooldowns getInstance() {
        return instance;
    }
}
