// Stand-in for the Paper API: a player; what it sees is printed.
package org.bukkit.entity

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer.legacySection
import org.bukkit.OfflinePlayer
import org.bukkit.command.CommandSender
import org.bukkit.inventory.Inventory
import java.util.UUID

// The UUID follows from the name, as on an offline-mode server.
class Player(name: String) : OfflinePlayer(UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray()), name), CommandSender {
    var openInventory: Inventory? = null

    fun openInventory(inventory: Inventory) {
        openInventory = inventory
        println("$name: $inventory")
    }

    override fun sendMessage(message: Component) = println("$name: " + legacySection().serialize(message))
}
