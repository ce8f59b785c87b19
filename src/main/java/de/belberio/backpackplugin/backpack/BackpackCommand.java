/*
 * Handles the backpack command for players, with every action going through BackpackManager. With
 * no arguments it opens the sender's own backpack. With a name it opens that player's backpack in
 * the sender's view, and with "clear <name>" it empties it. Tab completion offers "clear" and the
 * online names as the first word, or only names after "clear", kept when they start with what was
 * typed.
 */
package de.belberio.backpackplugin.backpack;

import de.belberio.backpackplugin.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public final class BackpackCommand implements CommandExecutor, TabCompleter {

    private final BackpackManager backpackManager;

    public BackpackCommand(BackpackManager backpackManager) {
        this.backpackManager = backpackManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any sender that is not a player gets a message. Returning true keeps the server from
        // printing usage text.
        if (!(sender instanceof Player player)) {
            MessageUtil.send(sender, "&cNur fuer Spieler.");
            return true;
        }
        if (args.length == 0) {
            player.openInventory(backpackManager.getOrCreate(player));
            return true;
        }

        // Only exactly two words starting with "clear" mean clearing. So "/backpack Steve extra"
        // opens Steve's backpack, and a lone "/backpack clear" looks up a player named clear.
        boolean clear = isClear(args);
        String name = args[clear ? 1 : 0];
        // A name the server has no record of gives null, which is reported instead of creating an
        // empty backpack.
        OfflinePlayer target = Bukkit.getOfflinePlayerIfCached(name);
        if (target == null) {
            MessageUtil.send(sender, "&cSpieler " + name + " ist unbekannt.");
            return true;
        }
        if (clear) {
            backpackManager.clear(target.getUniqueId());
            MessageUtil.send(sender, "&aRucksack von " + name + " geleert.");
        } else {
            player.openInventory(backpackManager.getOrCreate(target));
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        // One word gets "clear" plus names, and "clear <partial>" gets names. Any other count of
        // words returns the empty list.
        if (args.length == 1) {
            options.add("clear");
        } else if (!isClear(args)) {
            return options;
        }
        Bukkit.getOnlinePlayers().forEach(online -> options.add(online.getName()));
        String typed = args[args.length - 1];
        // The match ignores case. Typed "S" keeps "Steve" but drops "clear" and "Alex", and an
        // empty last word keeps everything.
        options.removeIf(option -> !option.regionMatches(true, 0, typed, 0, typed.length()));
        return options;
    }

    private static boolean isClear(String[] args) {
        return args.length == 2 && args[0].equalsIgnoreCase("clear");
    }
}
