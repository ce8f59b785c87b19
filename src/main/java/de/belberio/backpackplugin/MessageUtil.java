/*
 * Turns text with ampersand colour codes, such as "&aHi", into Adventure components and sends them
 * to a command sender, using one serializer shared by every call.
 */
package de.belberio.backpackplugin;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.CommandSender;

public final class MessageUtil {

    private static final LegacyComponentSerializer LEGACY =
            LegacyComponentSerializer.legacyAmpersand();

    private MessageUtil() {}

    public static Component parseLegacy(String text) {
        return LEGACY.deserialize(text);
    }

    public static void send(CommandSender sender, String text) {
        sender.sendMessage(parseLegacy(text));
    }
}
