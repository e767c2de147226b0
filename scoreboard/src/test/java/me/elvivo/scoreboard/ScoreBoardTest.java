/*
 * Checks the sidebars the plug-in builds: the default config written on start, lines read from
 * config with jar defaults, rebuilds on join and quit, PlaceholderAPI expansion, and what
 * SBManager's two public setters return and build. Boards are read back through the "board NAME"
 * console line as text. Expected strings therefore fix each line's score, its colour codes and the
 * colour suffix SBManager adds.
 */
package me.elvivo.scoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;

import me.elvivo.scoreboard.api.SBManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import standin.ConsoleServer;

class ScoreBoardTest extends ServerHarness {

    @Test
    void startWritesTheDefaultConfigAndAnswersAb() throws Throwable {
        assertTrue(printed(() -> start(false)).contains("[ABScoreBoard] has STARTED....."));
        Yaml yaml = new Yaml();
        Object defaults = yaml.load(getClass().getResourceAsStream("/config.yml"));
        // The two files are compared as parsed YAML, so only keys and values must match the jar's
        // config.yml, not layout or quoting.
        assertEquals(defaults, yaml.load(new FileInputStream(config())));
        assertTrue(run("/ab").contains("/ab toggle ~~ Toggle/untoggle the scoreboard"));
        assertTrue(printed(ConsoleServer::stop).contains("[ABScoreBoard] has STOPPED....."));
    }

    @Test
    void joinBuildsTheSidebarFromConfigAndRebuildsEveryOnlinePlayers() throws Throwable {
        config().getParentFile().mkdirs();
        // Only line13 and line11 are set, both empty. Every other key falls back to the jar's
        // defaults through getString.
        Files.writeString(config().toPath(), "ScoreBoard:\n  line13: ''\n  line11: ''\n");
        start(false);
        run("join Al");
        Scoreboard before = Bukkit.players.get("Al").getScoreboard();
        run("join Bob");
        // A later join replaces Al's board object, so players already online are rebuilt too.
        assertNotSame(before, Bukkit.players.get("Al").getScoreboard());
        assertEquals("Sidebar of Bob: §6§lABScoreBoard\n"
                + "  15 §7§m----------------§f\n"
                + "  14 §ePlayer » §f%player_name%§e\n"
                + "  13 §d\n"
                + "  12 §eRank » §fMember§c\n"
                + "  11 §b\n"
                + "  10 §eServer » §fLobby§a\n"
                + "  9 §3§9\n"
                + "  8 §eOnline » §f%server_online%§8\n"
                + "  7 §4§7\n"
                + "  6 §eMoney » §f0§6\n"
                + "  5 §5§5\n"
                + "  4 §eKills » §f0§4\n"
                + "  3 §6§3\n"
                + "  2 §ewww.example.com§2\n"
                + "  1 §8§m----------------§1\n", run("board Bob"));
    }

    @Test
    void quitRebuildsTheSidebarOfThePlayersStillOnline() throws Throwable {
        start(false);
        run("join Al", "join Bob");
        Scoreboard before = Bukkit.players.get("Al").getScoreboard();
        run("quit Bob");
        // Al's board is replaced after Bob quits, through QuitListener rebuilding everyone still
        // online.
        assertNotSame(before, Bukkit.players.get("Al").getScoreboard());
    }

    @Test
    void placeholderApiExpandsTheTitleAndLinesButNotLine15() throws Throwable {
        config().getParentFile().mkdirs();
        // In single-quoted YAML a doubled '' is one apostrophe, so the title reads
        // "%player_name%'s board".
        Files.writeString(config().toPath(), "ScoreBoard-Display-Name: '%player_name%''s board'\n"
                + "ScoreBoard:\n  line15: '& %player_name%'\n  line14: '&a%player_name%'\n");
        start(true);
        String board = run("join Bob", "board Bob");
        assertTrue(board.contains("Sidebar of Bob: Bob's board\n  15 § %player_name%§f\n  14 §aBob§e\n"), board);
    }

    @Test
    void apiReturnsTheAssignedBoardAndBuildsTheSixLineBoard() throws Throwable {
        start(false);
        run("join Bob");
        Player bob = Bukkit.players.get("Bob");
        // The two-argument setter returns the same board object it assigned.
        assertSame(SBManager.setScoreBoard(null, bob), bob.getScoreboard());
        SBManager.setScoreBoard(bob);
        String board = run("board Bob");
        assertTrue(board.endsWith("  11 §2§b\n  10 §eServer » §fLobby§a\n"), board);
        assertEquals(7, board.lines().count());
    }
}
