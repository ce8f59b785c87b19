/*
 * Saves a backpack whenever an inventory that BackpackManager recognises as one is closed, finding
 * the owner from the inventory itself. Closing any other inventory does nothing.
 */
package de.belberio.backpackplugin.backpack;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public final class BackpackListener implements Listener {

    private final BackpackManager backpackManager;

    public BackpackListener(BackpackManager backpackManager) {
        this.backpackManager = backpackManager;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (backpackManager.isBackpackInventory(event.getInventory())) {
            backpackManager.save(backpackManager.getOwner(event.getInventory()));
        }
    }
}
