/*
 * Keeps one 27-slot inventory per player UUID in memory and mirrors it into the data store under
 * backpacks.<uuid>.contents. load fills the map at startup, and getOrCreate makes empty backpacks
 * on demand. save and clear persist one backpack, and saveAll persists each one. Ownership is
 * found by comparing against the map's values, so only inventories made here are recognised.
 */
package de.belberio.backpackplugin.backpack;

import de.belberio.backpackplugin.DataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class BackpackManager {

    private static final int BACKPACK_SIZE = 27;

    private final JavaPlugin plugin;
    private final DataStore dataStore;

    /**
     * The only record of backpacks in memory; a backpack created by getOrCreate stays out of the
     * store until save, clear or saveAll runs for its UUID.
     */
    private final Map<UUID, Inventory> backpacks = new HashMap<>();

    public BackpackManager(JavaPlugin plugin, DataStore dataStore) {
        this.plugin = plugin;
        this.dataStore = dataStore;
    }

    public void load() {
        ConfigurationSection section = this.dataStore.config().getConfigurationSection("backpacks");
        if (section == null) {
            return;
        }

        // getKeys(false) gives only the direct children, one per stored UUID; a malformed key is
        // logged and skipped so that the other entries still load.
        for (String key : section.getKeys(false)) {
            UUID uuid;
            try {
                uuid = UUID.fromString(key);
            } catch (IllegalArgumentException ex) {
                this.plugin.getLogger().warning("Ungueltige UUID in backpacks.yml (backpacks): " + key);
                continue;
            }

            Inventory inventory = createInventory(uuid);
            List<ItemStack> items = readContents(key);
            // readContents always returns exactly BACKPACK_SIZE entries, so the array matches the
            // inventory size.
            inventory.setContents(items.toArray(new ItemStack[0]));
            backpacks.put(uuid, inventory);
        }
    }

    public Inventory getOrCreate(UUID uuid) {
        return backpacks.computeIfAbsent(uuid, this::createInventory);
    }

    public Inventory getOrCreate(OfflinePlayer target) {
        return getOrCreate(target.getUniqueId());
    }

    public void clear(UUID uuid) {
        // An unknown UUID first gets an empty backpack, so clearing it still stores an empty
        // entry.
        Inventory inventory = getOrCreate(uuid);
        inventory.clear();
        save(uuid);
    }

    public boolean isBackpackInventory(Inventory inventory) {
        return backpacks.containsValue(inventory);
    }

    public UUID getOwner(Inventory inventory) {
        for (Map.Entry<UUID, Inventory> entry : backpacks.entrySet()) {
            if (entry.getValue().equals(inventory)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public void save(UUID uuid) {
        Inventory inventory = backpacks.get(uuid);
        if (inventory == null) {
            return;
        }

        String basePath = "backpacks." + uuid;
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack item : inventory.getContents()) {
            // Clones keep the list written to the config apart from later changes to the live
            // inventory.
            list.add(item == null ? null : item.clone());
        }

        this.dataStore.config().set(basePath + ".contents", list);
        // Each call writes the whole store, so saveAll writes it once per backpack.
        this.dataStore.save();
    }

    public void saveAll() {
        for (UUID uuid : backpacks.keySet()) {
            save(uuid);
        }
    }

    public Component inventoryTitle(UUID owner) {
        String name = Bukkit.getOfflinePlayer(owner).getName();
        if (name == null || name.isBlank()) {
            // Fallback for unknown names: a UUID starting 1a2b3c4d gives the title "Rucksack
            // 1a2b3c4d".
            String shortId = owner.toString().substring(0, 8).toLowerCase(Locale.ROOT);
            return Component.text("Rucksack " + shortId);
        }
        return Component.text("Rucksack von " + name);
    }

    private Inventory createInventory(UUID owner) {
        // The inventory has no holder, so its owner can only be found through the map.
        return Bukkit.createInventory(null, BACKPACK_SIZE, inventoryTitle(owner));
    }

    private List<ItemStack> readContents(String uuidKey) {
        List<ItemStack> out = new ArrayList<>();
        List<?> raw = this.dataStore.config().getList("backpacks." + uuidKey + ".contents", List.of());

        // Entries that are not item stacks become empty slots
        for (Object obj : raw) {
            if (obj == null) {
                out.add(null);
                continue;
            }
            if (obj instanceof ItemStack item) {
                out.add(item);
                continue;
            }
            out.add(null);
        }

        // Pad or trim to exactly the backpack size
        while (out.size() < BACKPACK_SIZE) {
            out.add(null);
        }
        // E.g. 10 stored entries gain 17 nulls above, while 30 entries are cut to the first 27 as
        // a subList view of out.
        if (out.size() > BACKPACK_SIZE) {
            return out.subList(0, BACKPACK_SIZE);
        }
        return out;
    }
}
