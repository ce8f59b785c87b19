// Stand-in for the Paper API: events.
package org.bukkit.event

interface Listener

annotation class EventHandler
