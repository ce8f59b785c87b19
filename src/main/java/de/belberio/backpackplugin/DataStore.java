/*
 * Keeps one YAML file from the plugin's data folder in memory. The constructor loads it once,
 * callers read and change the shared configuration through config(), and save() writes the whole
 * in-memory state back to the same file.
 */
package de.belberio.backpackplugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class DataStore {

    private final JavaPlugin plugin;
    private final File file;
    private final YamlConfiguration config;

    public DataStore(JavaPlugin plugin, String fileName) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), fileName);
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public YamlConfiguration config() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException ex) {
            this.plugin.getLogger().warning("Konnte " + file.getName() + " nicht speichern: " + ex.getMessage());
        }
    }
}
