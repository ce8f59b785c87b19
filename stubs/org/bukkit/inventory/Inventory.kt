// Stand-in for the Paper API: inventories and item stacks.
package org.bukkit.inventory

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer.legacySection
import org.bukkit.Material

class Inventory(size: Int, private val title: Component) {
    /**
     * Writing into this array changes the inventory directly, whereas Bukkit's getContents hands
     * out a fresh array.
     */
    var contents = arrayOfNulls<ItemStack>(size)

    fun clear() = contents.fill(null)

    override fun toString() = legacySection().serialize(title) + " " + contents.filterNotNull()
}

class ItemStack(var type: Material = Material.AIR, var amount: Int = 1) : Cloneable {
    public override fun clone() = ItemStack(type, amount)

    override fun toString() = "$amount $type"
}
