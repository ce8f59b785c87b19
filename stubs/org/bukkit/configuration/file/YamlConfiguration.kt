// Stand-in for the Paper API: a configuration kept in a YAML file.
package org.bukkit.configuration.file

import org.bukkit.configuration.ConfigurationSection
import org.bukkit.inventory.ItemStack
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.Constructor
import java.io.File
import java.io.IOException

class YamlConfiguration : ConfigurationSection() {
    @Throws(IOException::class)
    fun save(file: File) {
        file.parentFile.mkdirs()
        file.writeText(yaml.dump(map))
    }

    companion object {
        private val yaml = Yaml(Constructor(LoaderOptions().apply { setTagInspector { it.className == ItemStack::class.java.name } }))

        @JvmStatic fun loadConfiguration(file: File) = YamlConfiguration().apply {
            // Invalid YAML throws here, whereas Bukkit's loadConfiguration logs the error and
            // returns an empty configuration.
            if (file.exists()) map.putAll(yaml.load(file.readText()) ?: emptyMap())
        }
    }
}
