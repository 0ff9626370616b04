/*
 * Exercises the chat verification on an in-process Server: each test loads the plugin into a fresh
 * temporary folder and joins Steve, holding antibot.admin, and Alex, holding nothing. Tests send
 * console-style lines and check the log lines recorded in order, answering alerts with the code
 * read from Steve's last one.
 */
package dev.melsavex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntiBotTest {
    @TempDir
    File folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.load(getClass().getClassLoader());
        server.run("join Steve antibot.admin");
        server.run("join Alex");
    }

    /** The code in Steve's last alert. */
    String code() {
        // The alert's third word is "§6" plus the code, so "[Steve] §eType §6123456 §ein the
        // chat." gives "123456"; get throws if no alert was logged yet.
        return server.log.stream().filter(line -> line.startsWith("[Steve] §eType")).reduce((a, b) -> b).get().split(" ")[2].substring(2);
    }

    void assertLog(String... lines) {
        // Clearing after the check leaves only later lines for the next one.
        assertEquals(Arrays.asList(lines), server.log);
        server.log.clear();
    }

    String last() {
        return server.log.get(server.log.size() - 1);
    }

    @Test
    void chatWaitsForTheRightCode() throws Exception {
        server.run("chat Steve hello");
        String first = code();
        // Alert lines come from the handler, the cancelled chat line when the event returns, and
        // the sound, queued with runTask, comes last.
        assertLog("[Steve] §cPlease verify that you are not a bot.", "[Steve] §eType §6" + first + " §ein the chat.",
                "cancelled: <Steve> hello", "[Steve] sound NOTE_BASS 1.0 1.0");
        // A wrong answer is cancelled too and replaces the first code, which no longer verifies.
        server.run("chat Steve 1");
        String second = code();
        assertNotEquals(first, second);
        assertTrue(server.log.contains("cancelled: <Steve> 1"));
        server.log.clear();
        server.run("chat Steve " + second);
        server.run("chat Steve hello");
        assertLog("[Steve] §aThank you, you are verified.", "cancelled: <Steve> " + second, "[Steve] sound LEVEL_UP 1.0 1.0", "<Steve> hello");
    }

    @Test
    void verifiedPlayerStaysVerifiedAfterARestart() throws Exception {
        server.run("chat Steve hello");
        server.run("chat Steve " + code());
        // start reuses the same temporary folder, so only data.yml can carry Steve's verified flag
        // across the restart.
        server.stop();
        start();
        server.run("chat Steve hello");
        assertEquals("<Steve> hello", last());
        server.run("chat Alex hello");
        assertTrue(server.log.contains("cancelled: <Alex> hello"));
    }

    @Test
    void quittingDropsThePendingCode() throws Exception {
        server.run("chat Steve hello");
        String old = code();
        // After quit and rejoin the old code is just another message, so it is cancelled and a new
        // code is sent.
        server.run("quit Steve");
        server.run("join Steve");
        server.log.clear();
        server.run("chat Steve " + old);
        assertTrue(server.log.contains("cancelled: <Steve> " + old));
        assertNotEquals(old, code());
    }

    @Test
    void reloadCommand() throws Exception {
        Path config = folder.toPath().resolve("plugins/AntiBot/config.yml");
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("Please verify", "Prove").getBytes(StandardCharsets.UTF_8));
        // Slash lines go to command dispatch rather than the chat event, so allow-commands plays
        // no part here.
        server.run("chat Alex /antibot reload");
        server.run("chat Steve /antibot");
        server.run("chat Steve /antibot reload");
        assertEquals(Arrays.asList("[Alex] §cYou do not have permission to use /antibot.", "[Steve] §cUsage: /antibot reload"), server.log.subList(0, 2));
        assertTrue(last().matches("\\[Steve] §aAntiBot reloaded in \\d+ms\\."));
        server.run("chat Alex hello");
        assertTrue(server.log.contains("[Alex] §cProve that you are not a bot."));
    }
}
