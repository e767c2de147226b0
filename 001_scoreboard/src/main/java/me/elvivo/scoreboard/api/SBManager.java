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
     * Builds a new scoreboard and replaces the player's current one, so earlier board state is
     * discarded. Config lines line15 to line10 show top to bottom, since the sidebar sorts by
     * score, highest first.
     */
    public static void setScoreBoard(Player player) {
        boolean isUsingPlaceholder = false;
        // PlaceholderAPI is only called when this flag is true, so the plugin still works without
        // it.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            isUsingPlaceholder = true;
        }
        System.out.println(isUsingPlaceholder + "");

        ScoreboardManager sbm = Bukkit.getScoreboardManager();
        Scoreboard sb = sbm.getNewScoreboard();
        Objective obj = sb.registerNewObjective("ScoreBoard", "dummy");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? (PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard-Display-Name").replace("%arrowright%", "»"))) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard-Display-Name").replace("%arrowright%", "»")));

        // Line 15 skips placeholder expansion and turns every '&' into '§', not only those before
        // a colour code.
        final Score score15 = obj.getScore(Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line15").replace("&", "§").replace("%arrowright%", "»"));
        score15.setScore(15);

        // Scores are keyed by their text, so two lines that render identically share one entry and
        // only the later score stays.
        final Score score14 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line14").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line14").replace("%arrowright%", "»")));
        score14.setScore(14);

        final Score score13 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line13").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line13").replace("%arrowright%", "»")));
        score13.setScore(13);

        final Score score12 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line12").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line12").replace("%arrowright%", "»")));
        score12.setScore(12);

        final Score score11 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line11").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line11").replace("%arrowright%", "»")));
        score11.setScore(11);

        final Score score10 = obj.getScore(ChatColor.translateAlternateColorCodes('&', isUsingPlaceholder ? PlaceholderAPI.setPlaceholders(player, Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line10").replace("%arrowright%", "»")) : Main.getScoreBoardAPI().getConfig().getString("ScoreBoard.line10").replace("%arrowright%", "»")));
        score10.setScore(10);
        // Attached last so the player receives the board with every line already set.
        player.setScoreboard(sb);
    }

}
