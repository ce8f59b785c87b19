// Stand-in for the Paper API: an inventory was closed.
package org.bukkit.event.inventory

import org.bukkit.inventory.Inventory

class InventoryCloseEvent(val inventory: Inventory)
