// Stand-in for the Paper API: the base class of a plug-in.
package org.bukkit.plugin.java

import org.bukkit.Bukkit
import java.util.logging.Logger

abstract class JavaPlugin {
    val server = Bukkit.server
    val dataFolder = server.dataFolder
    val logger: Logger = Logger.getLogger(dataFolder.name)

    open fun onEnable() {}

    open fun onDisable() {}

    fun getCommand(name: String) = server.commands[name]
}
