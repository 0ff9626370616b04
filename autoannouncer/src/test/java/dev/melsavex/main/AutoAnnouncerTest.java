/*
 * Checks the announcement timer and the reload command with two joined players; ticks run with no
 * sleep, so the schedule is driven by tick counts alone.
 */
package dev.melsavex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AutoAnnouncerTest {
    @TempDir
    File folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.load(getClass().getClassLoader());
        server.run("join Steve autoannouncer.admin");
        server.run("join Alex");
    }

    @Test
    void announcementsGoRoundEveryInterval() throws Exception {
        // Nothing is sent through tick 1199, so the first announcement falls due at tick 1200.
        server.ticks(1199, 0);
        assertTrue(server.log.isEmpty());
        server.ticks(1, 0);
        server.ticks(1200, 0);
        // Intervals ending at 1200, 2400 and 3600 ticks give welcome, vote, welcome: after the
        // last announcement the rotation returns to the first.
        server.ticks(1200, 0);
        String[] welcome = {"§6§lWelcome to the server!", "§eBe kind to other players.", "sound NOTE_PLING 1.0 1.0"};
        String[] vote = {"§aVote for the server every day.", "sound LEVEL_UP 1.0 1.5"};
        // Each player's lines lose the "[Name] " prefix, three characters plus the name, so
        // "[Alex] " is seven.
        for (String name : new String[] {"Steve", "Alex"})
            assertEquals(Arrays.asList(welcome[0], welcome[1], welcome[2], vote[0], vote[1], welcome[0], welcome[1], welcome[2]),
                    server.log.stream().filter(line -> line.startsWith("[" + name + "] ")).map(line -> line.substring(name.length() + 3)).collect(Collectors.toList()));
    }

    @Test
    void reloadPicksUpAnEditedAnnouncement() throws Exception {
        Path config = folder.toPath().resolve("plugins/AutoAnnouncer/config.yml");
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("Welcome to", "Hello from").getBytes(StandardCharsets.UTF_8));
        server.run("chat Steve /autoannouncer reload");
        // The reload reply is the first line; its duration varies, hence the pattern.
        assertTrue(server.log.get(0).matches("\\[Steve] §aAutoAnnouncer reloaded in \\d+ms\\."));
        // After the reload the next announcement already carries the text edited into the file.
        server.ticks(1200, 0);
        assertTrue(server.log.contains("[Alex] §6§lHello from the server!"));
    }

    @Test
    void commandWithoutPermissionOrArgument() throws Exception {
        server.run("chat Alex /autoannouncer reload");
        server.run("chat Steve /autoannouncer");
        assertEquals(Arrays.asList("[Alex] §cYou do not have permission to use /autoannouncer.", "[Steve] §cUsage: /autoannouncer reload"), server.log);
    }
}
