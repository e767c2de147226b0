package me.elvivo.scoreboard.api;

import me.elvivo.scoreboard.Main;
import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class SBManager {

    /**
     * Creates, assigns and returns a new board for sender. Each row is the config string under
     * ScoreBoard.lineN with %arrowright% swapped for », placeholders filled for sender, & codes
     * translated and a hidden suffix added, scored N. The sidebar sorts by score from high to low,
     * so line15 shows at the top and line1 at the bottom.
     */
    public static Scoreboard setScoreBoard(DisplaySlot sidebar, Player sender) {
        boolean isUsingPlaceholder = false;

        // Checked once per call, so PlaceholderAPI is called only while that plugin is enabled;
        // otherwise every line uses the raw config text.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
            isUsingPlaceholder = true;

        System.out.println(isUsingPlaceholder);

        // A fresh board each call means no objective named ScoreBoard exists on it yet, so
        // registerNewObjective cannot clash with an earlier one; with the dummy criterion, scores
        // change only through setScore.
        ScoreboardManager sbm = Bukkit.getScoreboardManager();
        Scoreboard sb = sbm.getNewScoreboard();
        Objective obj = sb.registerNewObjective("ScoreBoard", "dummy");

        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        // If ScoreBoard-Display-Name is missing from both the config and its defaults, getString
        // returns null and the replace call throws. Example without placeholders: "&6Stats
        // %arrowright%" becomes "&6Stats »" here and "§6Stats »" after translation on the next
        // line.
        String configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard-Display-Name").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard-Display-Name").replace("%arrowright%", "»");
        obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', configLine));

        // Unlike the other lines, line15 skips PlaceholderAPI and ChatColor translation: every &
        // is replaced with §, even one not followed by a code letter.
        Score score15 = obj.getScore(Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line15").replace("&","§").replace("%arrowright%", "»") + "§f");
        score15.setScore(15);

        // Config keys line14 down to line1 all follow this pattern: swap the arrow token, fill
        // placeholders for sender when enabled, append the suffix, then translate.
        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line14").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line14").replace("%arrowright%","»");
        // Entries are keyed by their final text, so each line ends in its own colour code, its score
        // in hex, which shows nothing. Lines that render the same text, such as blank spacers, still
        // get a row each.
        configLine += "§e";
        // translateAlternateColorCodes turns & into § only before a code letter and leaves the
        // appended § suffix as it is. Example: "&aCoins: 5" plus §e becomes "§aCoins: 5§e", shown
        // as a green "Coins: 5".
        Score score14 = obj.getScore(ChatColor.translateAlternateColorCodes('&', configLine));
        // The score sets the row's place: entries are ordered by score from highest to lowest, so
        // this row at 14 sits just below line15 at 15.
        score14.setScore(14);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line13").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line13").replace("%arrowright%","»");
        configLine += "§d";
        Score score13 = obj.getScore(ChatColor.translateAlternateColorCodes('&',configLine));
        score13.setScore(13);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line12").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line12").replace("%arrowright%","»");
        configLine += "§c";
        Score score12 = obj.getScore(ChatColor.translateAlternateColorCodes('&', configLine));
        score12.setScore(12);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line11").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line11").replace("%arrowright%","»");
        configLine += "§b";
        Score score11 = obj.getScore(ChatColor.translateAlternateColorCodes('&',configLine));
        score11.setScore(11);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line10").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line10").replace("%arrowright%","»");
        configLine += "§a";
        Score score10 = obj.getScore(ChatColor.translateAlternateColorCodes('&', configLine));
        score10.setScore(10);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line9").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line9").replace("%arrowright%","»");
        configLine += "§9";
        Score score9 = obj.getScore(ChatColor.translateAlternateColorCodes('&',configLine));
        score9.setScore(9);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line8").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line8").replace("%arrowright%","»");
        configLine += "§8";
        Score score8 = obj.getScore(ChatColor.translateAlternateColorCodes('&', configLine));
        score8.setScore(8);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line7").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line7").replace("%arrowright%","»");
        configLine += "§7";
        Score score7 = obj.getScore(ChatColor.translateAlternateColorCodes('&',configLine));
        score7.setScore(7);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line6").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line6").replace("%arrowright%","»");
        configLine += "§6";
        Score score6 = obj.getScore(ChatColor.translateAlternateColorCodes('&', configLine));
        score6.setScore(6);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line5").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line5").replace("%arrowright%","»");
        configLine += "§5";
        Score score5 = obj.getScore(ChatColor.translateAlternateColorCodes('&',configLine));
        score5.setScore(5);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line4").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line4").replace("%arrowright%","»");
        configLine += "§4";
        Score score4 = obj.getScore(ChatColor.translateAlternateColorCodes('&', configLine));
        score4.setScore(4);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line3").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line3").replace("%arrowright%","»");
        configLine += "§3";
        Score score3 = obj.getScore(ChatColor.translateAlternateColorCodes('&', configLine));
        score3.setScore(3);

        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line2").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line2").replace("%arrowright%","»");
        configLine += "§2";
        Score score2 = obj.getScore(ChatColor.translateAlternateColorCodes('&',configLine));
        score2.setScore(2);

        // line1 takes score 1 and the §1 suffix, making it the lowest row.
        configLine = isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(sender, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line1").replace("%arrowright%","»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line1").replace("%arrowright%","»");
        configLine += "§1";
        Score score1 = obj.getScore(ChatColor.translateAlternateColorCodes('&', configLine));
        score1.setScore(1);


        // Assigning the board replaces whatever board the player had, including one whose sidebar
        // slot was cleared, so a hidden sidebar comes back after any call.
        sender.setScoreboard(sb);
        return sb;
    }

    public static void setScoreBoard(Player player) {
        boolean isUsingPlaceholder = false;
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            isUsingPlaceholder = true;
        }
        System.out.println(isUsingPlaceholder);

        ScoreboardManager sbm = Bukkit.getScoreboardManager();
        Scoreboard sb = sbm.getNewScoreboard();
        Objective obj = sb.registerNewObjective("ScoreBoard", "dummy");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        // Same title rule as the other method: arrow swap first, placeholders second, colour
        // translation last.
        obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? (PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard-Display-Name").replace("%arrowright%", "»"))) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard-Display-Name").replace("%arrowright%", "»")));

        // line15 again skips placeholders and replaces every & with §.
        final Score score15 = obj.getScore(Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line15").replace("&", "§").replace("%arrowright%", "»") + "§f");
        score15.setScore(15);

        // Scores are keyed by their text, so each line ends in its own colour code (its score in
        // hex), which keeps lines that render identically apart.
        final Score score14 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line14").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line14").replace("%arrowright%", "»")) + "§e");
        score14.setScore(14);

        // Here the suffix is added after translation, not before, which gives the same text
        // because translation leaves § untouched.
        final Score score13 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line13").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line13").replace("%arrowright%", "»")) + "§d");
        score13.setScore(13);

        final Score score12 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line12").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line12").replace("%arrowright%", "»")) + "§c");
        score12.setScore(12);

        final Score score11 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line11").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line11").replace("%arrowright%", "»")) + "§b");
        score11.setScore(11);

        final Score score10 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line10").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line10").replace("%arrowright%", "»")) + "§a");
        score10.setScore(10);
        // The board is assigned only after all six rows are scored; each call replaces the
        // player's previous board.
        player.setScoreboard(sb);
    }

    public static boolean getScoreBoard(DisplaySlot sidebar) {
        return false;
    }
}
