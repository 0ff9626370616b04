/*
 * Checks the blacklist filter with Steve, who has no permissions, and Alex, who holds
 * automute.bypass and so is never filtered.
 */
package dev.melsavex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AutoMuteTest {
    @TempDir
    File folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.load(getClass().getClassLoader());
        server.run("join Steve");
        server.run("join Alex automute.bypass");
    }

    @Test
    void blacklistedWordIsBlockedAndPunishedOnce() throws Exception {
        server.run("chat Steve no SPAM or badword");
        // The uppercase SPAM still matches and is quoted as typed; the mute line, logged by the
        // server because no plugin owns that command, follows the cancelled chat because it runs
        // through runTask.
        assertEquals(Arrays.asList("[Steve] §cYour message was blocked: §eSPAM §cis not allowed here.",
                "cancelled: <Steve> no SPAM or badword", "server command: mute Steve 10m Blacklisted word"), server.log);
    }

    @Test
    void bypassAndCleanMessagesGoThrough() throws Exception {
        server.run("chat Alex spam");
        server.run("chat Steve hello");
        assertEquals(Arrays.asList("<Alex> spam", "<Steve> hello"), server.log);
    }
}
