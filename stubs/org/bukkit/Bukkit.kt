// Stand-in for the Paper API and server.
package org.bukkit

import net.kyori.adventure.text.Component
import org.bukkit.command.PluginCommand
import org.bukkit.entity.Player
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml
import java.io.File
import java.util.UUID

object Bukkit {
    @JvmStatic lateinit var server: Server

    /**
     * Every player who ever ran a line stays listed here, unlike Bukkit, where only players
     * currently online are returned.
     */
    @JvmStatic val onlinePlayers get() = server.players.values

    @JvmStatic fun getOfflinePlayerIfCached(name: String) = server.players[name]

    @JvmStatic fun getOfflinePlayer(uuid: UUID) = onlinePlayers.find { it.uniqueId == uuid } ?: OfflinePlayer(uuid, null)

    /**
     * The owner is ignored, unlike Bukkit, where it becomes the inventory's holder.
     */
    @JvmStatic fun createInventory(owner: Any?, size: Int, title: Component) = Inventory(size, title)
}

open class OfflinePlayer(val uniqueId: UUID, val name: String?)

enum class Material { AIR, APPLE, DIAMOND }

/** Enables the plug-in of plugin.yml; `main` runs the lines of standard input. */
class Server(pluginsFolder: File) {
    val players = LinkedHashMap<String, Player>()
    val pluginManager = PluginManager()
    val commands = HashMap<String, PluginCommand>()
    private val description: Map<String, Any> = Yaml().load(javaClass.getResourceAsStream("/plugin.yml"))
    val dataFolder = File(pluginsFolder, description["name"] as String)
    private val plugin: JavaPlugin

    init {
        Bukkit.server = this
        (description["commands"] as Map<*, *>).keys.forEach { commands[it as String] = PluginCommand() }
        plugin = Class.forName(description["main"] as String).getConstructor().newInstance() as JavaPlugin
        plugin.onEnable()
    }

    fun run(line: String): Any? {
        val words = line.split(" ")
        val player = players.getOrPut(words[0]) { Player(words[0]) }
        val tab = words[1] == "tab"
        val label = words[if (tab) 2 else 1].removePrefix("/")
        val command = commands[label]
        val args = words.drop(if (tab) 3 else 2).toTypedArray()
        return when {
            tab -> command!!.tabCompleter!!.onTabComplete(player, command, label, args).also(::println)
            command != null -> command.executor!!.onCommand(player, command, label, args)
            label == "put" -> player.openInventory!!.contents.set(args[0].toInt(), ItemStack(Material.valueOf(args[1]), args[2].toInt()))
            else -> pluginManager.callEvent(InventoryCloseEvent(player.openInventory!!)).also { player.openInventory = null }
        }
    }

    fun stop() = plugin.onDisable()

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val server = Server(File("plugins"))
            generateSequence(::readLine).forEach(server::run)
            server.stop()
        }
    }
}
