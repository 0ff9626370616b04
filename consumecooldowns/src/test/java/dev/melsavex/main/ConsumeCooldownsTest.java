/*
 * Checks the cooldown plugin's enable banner, its ender pearl and golden apple cooldowns, the
 * replies of its command and a reload that shortens a cooldown.
 */
package dev.melsavex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConsumeCooldownsTest {
    @TempDir
    File folder;
    Server server;
    List<String> enabled;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.load(getClass().getClassLoader());
        // Copied before anyone joins, so it holds just the lines logged while the plugin was
        // enabled.
        enabled = new ArrayList<>(server.log);
        server.run("join Steve consumecooldowns.admin");
        server.run("join Alex");
        server.log.clear();
    }

    @Test
    void enableBannerShowsTheVersion() {
        assertEquals(Arrays.asList("[console] §6§l[ConsumeCooldowns]§a Successfully enabled!", "[console] §r",
                "[console] §6======[ ConsumeCooldowns(v1.0) ]======", "[console] §fDev: §aQuillmoor", "[console] §fVersion: §91.0",
                "[console] §6========================================"), enabled);
    }

    @Test
    void pearlInCooldownIsCancelledAndGivenBack() throws Exception {
        server.run("throw Steve");
        server.run("quit Steve");
        server.run("join Steve");
        server.run("throw Steve");
        server.run("throw Alex");
        // Steve's second pearl falls within the 15-second cooldown even after quitting and
        // rejoining, so it is cancelled and the pearl given back; Alex has a cooldown of his own
        // and throws freely.
        assertEquals(Arrays.asList("Steve threw an ender pearl",
                "[Steve] §cYou can throw another ender pearl in §e15 §cseconds.", "[Steve] received ENDER_PEARL",
                "cancelled: Steve threw an ender pearl", "Alex threw an ender pearl"), server.log);
    }

    @Test
    void applesHaveCooldownsOfTheirOwn() throws Exception {
        server.run("eat Steve GOLDEN_APPLE 0");
        server.run("eat Steve GOLDEN_APPLE 1");
        server.run("eat Steve GOLDEN_APPLE 0");
        server.run("eat Steve GOLDEN_APPLE 1");
        // Data values 0 and 1 keep separate cooldowns of 10 and 60 seconds: each kind's first
        // apple passes right after the other kind, and only its second is refused.
        assertEquals(Arrays.asList("Steve ate GOLDEN_APPLE 0", "Steve ate GOLDEN_APPLE 1",
                "[Steve] §cYou can eat another golden apple in §e10 §cseconds.", "cancelled: Steve ate GOLDEN_APPLE 0",
                "[Steve] §cYou can eat another enchanted golden apple in §e60 §cseconds.", "cancelled: Steve ate GOLDEN_APPLE 1"), server.log);
    }

    @Test
    void commandBranches() throws Exception {
        server.run("chat Alex /consumecooldowns reload");
        server.run("chat Steve /consumecooldowns");
        server.run("chat Steve /consumecooldowns help");
        // Alex lacks consumecooldowns.admin; Steve's bare command and help request together
        // produce the help header, the clickable reload entry and a plain command line.
        assertEquals(Arrays.asList("[Alex] §cYou do not have permission to do that.",
                "[Steve] §6___.[ §2Command help for \"consumecooldowns\" §7[<] §61/1 §7[>] §6].___",
                "[Steve] §b/consumecooldowns reload §ereloads the config.yml (hover: §dSuggest: §b/consumecooldowns reload,"
                        + " click: SUGGEST_COMMAND /consumecooldowns reload)",
                "[Steve] /consumecooldowns reload"), server.log);
    }

    @Test
    void reloadReadsTheConfigAndKeepsOneListener() throws Exception {
        server.run("throw Steve");
        Path config = folder.toPath().resolve("plugins/ConsumeCooldowns/config.yml");
        // The first throw starts a 15-second cooldown; the edited file then sets the ender pearl
        // cooldown to one second.
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("ender-pearl: 15", "ender-pearl: 1").getBytes(StandardCharsets.UTF_8));
        server.run("console consumecooldowns reload");
        assertTrue(server.log.contains("[console] §6§l[ConsumeCooldowns]§a Successfully reloaded!"));
        assertTrue(server.log.stream().anyMatch(line -> line.matches("\\[console] §aConsumeCooldowns reloaded in \\d+ms\\.")));

        server.run("throw Steve");
        server.run("throw Steve");
        // Of the two throws after the reload exactly one is refused, quoting the one-second
        // cooldown from the new file; a single returned pearl also checks that no second listener
        // handled the event.
        assertEquals(1, Collections.frequency(server.log, "[Steve] received ENDER_PEARL"));
        assertTrue(server.log.contains("[Steve] §cYou can throw another ender pearl in §e1 §cseconds."));
        // wait 1 runs 20 ticks sleeping 50 ms each, one second of real time, so the one-second
        // cooldown has run out.
        server.run("wait 1");
        server.run("throw Steve");
        assertEquals("Steve threw an ender pearl", server.log.get(server.log.size() - 1));
    }
}
