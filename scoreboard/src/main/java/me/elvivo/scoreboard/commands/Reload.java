/*
 * Handles the abreload command: a sender with the abreload.use permission gets a confirmation
 * message, the plugin config is reloaded, each online player's scoreboard is set again through
 * SBManager, and the ab command's toggle list is cleared.
 */
package me.elvivo.scoreboard.commands;

import me.elvivo.scoreboard.Main;
import me.elvivo.scoreboard.api.SBManager;
import me.elvivo.scoreboard.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reload implements CommandExecutor {
    /**
     * Used both to reload the config and to find the ab command's executor.
     */
    private Main plugin;

    public Reload(final Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Returning false for any other command name lets Bukkit send its usage text.
        if (cmd.getName().equalsIgnoreCase("abreload")) {
            if (sender.hasPermission("abreload.use")) {
                sender.sendMessage(Utils.chat("&7[&cABScoreBoard&7]: &bABScoreBoard has been reloaded!"));
                this.plugin.reloadConfig();
                // Runs after reloadConfig, so each board is set once the new values are loaded.
                for (Player all : Bukkit.getOnlinePlayers()) {
                    SBManager.setScoreBoard(null, all);
                }
                // As with /ab reload, everyone now sees the sidebar, so /ab's toggle list is emptied.
                ((Ab) this.plugin.getCommand("ab").getExecutor()).toggle.clear();
                return true;
            } else {
                sender.sendMessage(Utils.chat("&cSorry but you dont have permission to execute this command!"));
                return true;
            }
        }
        return false;
    }


}
