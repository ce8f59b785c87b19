// Stand-in for the Paper API: commands.
package org.bukkit.command

import net.kyori.adventure.text.Component

interface CommandSender {
    fun sendMessage(message: Component)
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}

interface TabCompleter {
    fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<String>): List<String>?
}

open class Command

class PluginCommand : Command() {
    /**
     * Starts null in this stub, while Paper's PluginCommand defaults its executor to the owning
     * plugin.
     */
    var executor: CommandExecutor? = null
    var tabCompleter: TabCompleter? = null
}
