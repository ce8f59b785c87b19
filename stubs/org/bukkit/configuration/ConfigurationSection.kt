// Stand-in for the Paper API: nested maps under dotted paths.
@file:Suppress("UNCHECKED_CAST")

package org.bukkit.configuration

open class ConfigurationSection(protected val map: MutableMap<String, Any?> = LinkedHashMap()) {
    /**
     * The deep flag is ignored and only top-level keys come back, unlike Bukkit, where true also
     * lists nested paths.
     */
    fun getKeys(deep: Boolean): Set<String> = map.keys

    fun getConfigurationSection(path: String) = (get(path) as? MutableMap<String, Any?>)?.let(::ConfigurationSection)

    fun getList(path: String, def: List<*>?) = get(path) as? List<*> ?: def

    fun set(path: String, value: Any?) {
        val keys = path.split('.')
        keys.dropLast(1).fold(map) { m, key -> m.getOrPut(key) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?> }[keys.last()] = value
    }

    private fun get(path: String) = path.split('.').fold(map as Any?) { m, key -> (m as? Map<*, *>)?.get(key) }
}
