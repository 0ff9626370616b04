// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
    public YamlConfiguration(InputStream in) { super(in == null ? null : new Yaml().<Map<Object, Object>>load(in)); }

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new YamlConfiguration(in);
        } catch (FileNotFoundException e) {
            return new YamlConfiguration(null);
        } catch (IOException e) {
            // Other read errors throw here, while Bukkit logs them and returns an empty
            // configuration.
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(map, out);
        }
    }
}
