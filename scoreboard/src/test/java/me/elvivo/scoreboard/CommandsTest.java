/*
 * Drives the plug-in's /ab and /abreload commands through console lines and checks the exact text
 * each sender gets for help, toggle and reload. Each test starts with Bob as op, and so holding
 * every permission through Player.hasPermission, while Al has none. Expected strings fix messages
 * character for character, including § colour codes and newlines.
 */
package me.elvivo.scoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerHarness {
    /**
     * This is the denial Al gets for a subcommand he may not use. Some commands also log a console
     * line after it.
     */
    static final String SORRY = "[Al] §cSorry but you dont have permission to execute this command!\n";

    @BeforeEach
    void startWithAnOpAndAPlayer() throws Throwable {
        start(false);
        // Bob is made op and both players join, so every command can be tried with and without
        // permission.
        run("op Bob", "join Bob", "join Al");
    }

    @Test
    void abShowsTheHelpWithoutPermission() throws Throwable {
        String help = run("Al /ab");
        // The bare /ab needs no permission. Al gets four lines, counted by his "[Al] " prefix so
        // that other printed output is ignored.
        assertEquals(4, help.lines().filter(line -> line.startsWith("[Al] ")).count(), help);
        assertTrue(help.contains("[Al] §a/ab help ~~ Bring this message up\n"));
    }

    @Test
    void abHelpAsksForAbtoggleUse() throws Throwable {
        // Bob's /ab help matches Al's bare /ab once the names are swapped. Al's /ab help is
        // denied, the console logs it as an /ab toggle attempt, and the usage follows because the
        // executor returned false.
        assertEquals(run("Al /ab"), run("Bob /ab help").replace("[Bob]", "[Al]"));
        assertEquals(SORRY + "[ABScoreboard]Al Tried to execute the command /ab toggle but didnt have permission!\n"
                + "[Al] /ab [help|reload|toggle]\n", run("Al /ab help"));
    }

    @Test
    void abToggleHidesTheSidebarThenShowsItAgain() throws Throwable {
        // A second toggle rebuilds the sidebar. The executor then returns true, so no usage line
        // is added.
        assertEquals("[Bob] §cThe scoreboard is now hidden.\nBob is shown no sidebar\n", run("Bob /ab toggle", "board Bob"));
        String shown = run("Bob /ab toggle", "board Bob");
        assertTrue(shown.startsWith("[Bob] §aThe scoreboard is now shown.\n"), shown);
        assertTrue(shown.contains("Sidebar of Bob"));
        assertFalse(shown.contains("/ab [help"), shown);
        assertTrue(run("Al /ab toggle").startsWith(SORRY));
        // From the console the usage prints with no "[name]" prefix.
        assertEquals("/ab [help|reload|toggle]\n", run("/ab toggle"));
    }

    @Test
    void abReloadRereadsTheConfigForEveryOnlinePlayer() throws Throwable {
        // Here /ab reload also logs the denied attempt on the console, while /abreload only tells
        // Al.
        assertReloads("/ab reload", SORRY + "[ABScoreboard]Al Tried to execute the command /ab reload but didnt have permission!\n");
    }

    @Test
    void abreloadRereadsTheConfigForEveryOnlinePlayer() throws Throwable {
        assertReloads("/abreload", SORRY);
    }

    /** Bob, an op who hid his sidebar, reloads an edited config.yml; Al has no permission. */
    void assertReloads(String command, String denied) throws Throwable {
        Path config = config().toPath();
        Files.writeString(config, Files.readString(config).replace("Rank", "Rang"));
        // Bob hides his sidebar first, so the reload must also rebuild a hidden board.
        run("Bob /ab toggle");
        assertTrue(run("Bob " + command).contains("§bABScoreBoard has been reloaded!"));
        String boards = run("board Al", "board Bob");
        // Splitting with limit -1 gives one piece more than there are matches. A count of two
        // means both boards, Bob's hidden one included, show the new line.
        assertEquals(2, boards.split("  12 §eRang » §fMember§c\n", -1).length - 1, boards);
        assertEquals(denied, run("Al " + command));
    }
}
