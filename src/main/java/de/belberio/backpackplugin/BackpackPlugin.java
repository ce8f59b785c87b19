/*
 * Plugin entry point. On enable it opens the data store over backpacks.yml and loads stored
 * backpacks into one manager. It then hands that manager to the backpack command and to the
 * listener. On disable it writes every backpack back and saves the store. The null checks cover an
 * enable that stopped before these fields were set.
 */
package de.belberio.backpackplugin;

import de.belberio.backpackplugin.backpack.BackpackCommand;
import de.belberio.backpackplugin.backpack.BackpackListener;
import de.belberio.backpackplugin.backpack.BackpackManager;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class BackpackPlugin extends JavaPlugin {

    private DataStore dataStore;
    private BackpackManager backpackManager;

    @Override
    public void onEnable() {
        dataStore = new DataStore(this, "backpacks.yml");
        backpackManager = new BackpackManager(this, dataStore);
        backpackManager.load();

        registerCommands();

        getServer().getPluginManager().registerEvents(
                new BackpackListener(backpackManager),
                this
        );

        getLogger().info("VaultPack activated.");
    }

    @Override
    public void onDisable() {
        if (backpackManager != null) {
            backpackManager.saveAll();
        }
        if (dataStore != null) {
            dataStore.save();
        }
        getLogger().info("VaultPack deactivated.");
    }

    private void registerCommands() {
        PluginCommand cmd = getCommand("backpack");
        // getCommand returns null when the command is not declared in the plugin descriptor, and
        // registration is then skipped without a message.
        if (cmd != null) {
            BackpackCommand executor = new BackpackCommand(backpackManager);
            cmd.setExecutor(executor);
            cmd.setTabCompleter(executor);
        }
    }
}
