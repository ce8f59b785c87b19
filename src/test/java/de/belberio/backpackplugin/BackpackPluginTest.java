/*
 * Drives the plugin end to end through the stub Server, one line per player action: a command,
 * "put slot material amount" into the open inventory, "tab" for completion, or anything else to
 * close. Each start shares the same TemporaryFolder, so a later server reads what an earlier one
 * saved.
 */
package de.belberio.backpackplugin;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BackpackPluginTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server start(String... lines) {
        Server server = new Server(folder.getRoot());
        for (String line : lines) {
            server.run(line);
        }
        return server;
    }

    private static String seen(Server server, String name) {
        return String.valueOf(server.getPlayers().get(name).getOpenInventory());
    }

    @Test
    public void backpackIsWrittenOnCloseAndOnStop() {
        // The DIAMOND reaches disk through the close. The APPLE is never closed, so only stop()
        // writes it, and the third start proves that.
        start("Steve /backpack", "Steve put 0 DIAMOND 5", "Steve close");
        Server second = start("Steve /backpack", "Steve put 1 APPLE 2");
        assertEquals("Rucksack 5627dd98 [5 DIAMOND, 2 APPLE]", seen(second, "Steve"));
        second.stop();
        assertEquals("Rucksack 5627dd98 [5 DIAMOND, 2 APPLE]", seen(start("Steve /backpack"), "Steve"));
    }

    @Test
    public void commandOpensAndClearsAnotherPlayersBackpack() {
        Server server = start("Steve /backpack", "Steve put 0 DIAMOND 5", "Alex /backpack Nobody");
        // The unknown name opens nothing, so Alex's open inventory is still null and prints as
        // "null".
        assertEquals("null", seen(server, "Alex"));
        server.run("Alex /backpack Steve");
        assertEquals("Rucksack von Steve [5 DIAMOND]", seen(server, "Alex"));
        server.run("Alex /backpack clear Steve");
        assertEquals("Rucksack von Steve []", seen(server, "Alex"));
    }

    @Test
    public void tabCompletesClearAndOnlineNames() {
        Server server = start("Steve /backpack");
        // Names come in join order after "clear". Only "Steve" survives the "S" prefix.
        assertEquals(List.of("clear", "Steve", "Alex"), server.run("Alex tab /backpack "));
        assertEquals(List.of("Steve"), server.run("Alex tab /backpack clear S"));
    }
}
