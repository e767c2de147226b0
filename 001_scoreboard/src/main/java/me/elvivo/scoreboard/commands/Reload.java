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
    private Main plugin;

    public Reload(final Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("abreload")) {
            if (sender.hasPermission("abreload.use")) {
                sender.sendMessage(Utils.chat("&7[&cABScoreBoard&7]: &bABScoreBoard has been reloaded!"));
                // Must run before the loop, or the rebuilt boards would still show the old config
                // values.
                this.plugin.reloadConfig();
                for (Player all : Bukkit.getOnlinePlayers()) {
                    SBManager.setScoreBoard(null, all);
                }
                return true;
            } else {
                sender.sendMessage(Utils.chat("&cSorry but you dont have permission to execute this command!"));
                // Returning false also makes Bukkit send the command's usage message after this
                // one.
                return false;
            }
        }
        return false;
    }


}
