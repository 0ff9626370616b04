// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin;

import java.io.InputStream;
import org.bukkit.configuration.file.YamlConfiguration;

/** A plugin's plugin.yml. */
public class PluginDescriptionFile extends YamlConfiguration {
    public PluginDescriptionFile(InputStream in) { super(in); }

    public String getName() { return getString("name"); }
    public String getVersion() { return getString("version"); }
}
