package me.elvivo.scoreboard.commands;

import java.util.ArrayList;

import me.elvivo.scoreboard.Main;
import me.elvivo.scoreboard.api.SBManager;
import me.elvivo.scoreboard.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

public class Ab implements CommandExecutor{
  
  private Main plugin;
  
  
  public Ab(Main plugin) {
	  this.plugin=plugin;
  }
  /**
   * This holds the players who hid their sidebar. It lives only in memory on this executor
   * instance.
   */
  ArrayList<Player> toggle=new ArrayList<Player>();
  
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	
	if (cmd.getName().equalsIgnoreCase("ab")) {
		
		// A bare /ab shows the help text without any permission check.
		if (args.length == 0) {
	    	sender.sendMessage(Utils.chat("&7&l(&6&l!&7&l) &c&lABScoreBoard &7&l(&6&l!&7&l)"));
	    	sender.sendMessage(Utils.chat("&a/ab help ~~ Bring this message up"));
	    	sender.sendMessage(Utils.chat("&a/ab reload ~~ Reloads the scoreboard"));
	    	sender.sendMessage(Utils.chat("&a/ab toggle ~~ Toggle/untoggle the scoreboard"));
	    	return true;
	    	
	    	
		} else if (args[0].equalsIgnoreCase("reload") ) {
			
			if (sender.hasPermission("abreload.use")) {
				if (args.length ==1) {
			    	sender.sendMessage(Utils.chat("&7[&cABScoreBoard&7]: &bABScoreBoard has been reloaded!"));
			    	plugin.reloadConfig();
			    	// Every online player gets a new board, so players still in toggle see the
			    	// sidebar again.
			    	for(Player all : Bukkit.getOnlinePlayers()) {
			    		SBManager.setScoreBoard(null, all);
			    	}
			    	toggle.clear();

					return true;
			     } else {
			    return true;
			  }
			} else {
				if (!sender.hasPermission("abreload.use")) {
						Player p = (Player) sender;
						p.sendMessage(Utils.chat("&cSorry but you dont have permission to execute this command!"));
						System.out.println("[ABScoreboard]" + p.getName()+ " Tried to execute the command /ab reload but didnt have permission!");
						return true;
			}
			}
      
    } if (args[0].equalsIgnoreCase("toggle") && sender instanceof Player && sender.hasPermission("abtoggle.use") && args.length ==1) {
    	
            		Player player = (Player) sender;

            //Checks the toggle arraylist to see if the player is in it
    		if (toggle.contains(player)) {
            	//Removes the player from the toggle arraylist
                toggle.remove(player);
                //Send the player a message saying that he unToggled the scoreboard
                player.sendMessage(Utils.chat(plugin.getConfig().getString("UnToggle_Message")));
                // setScoreBoard has already assigned this board, so this just assigns it again.
                player.setScoreboard(SBManager.setScoreBoard(null, player));
                return true; 
            }

            			//Adds the player to the toggle arraylist
                    toggle.add(player);
                    //Hides the sidebar
                    player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
                    //Send the player a message saying that he toggled the scoreboard
                    player.sendMessage(Utils.chat(plugin.getConfig().getString("Toggle_Message")));
                    return true;
      
    }
    	// This is also reached by unknown subcommands, by toggle with extra arguments and by the
    	// console's toggle. The message is only sent when abtoggle.use is missing.
    	if (!sender.hasPermission("abtoggle.use")) {
					Player p = (Player) sender;
					p.sendMessage(Utils.chat("&cSorry but you dont have permission to execute this command!"));
					System.out.println("[ABScoreboard]" + p.getName()+ " Tried to execute the command /ab toggle but didnt have permission!");
    	}
    	
    }	
	
  
	// Unlike a bare /ab, the help subcommand requires abtoggle.use.
	if (args[0].equalsIgnoreCase("help") && sender.hasPermission("abtoggle.use") && args.length ==1) {

    	sender.sendMessage(Utils.chat("&7&l(&6&l!&7&l) &c&lABScoreBoard &7&l(&6&l!&7&l)"));
    	sender.sendMessage(Utils.chat("&a/ab help ~~ Bring this message up"));
    	sender.sendMessage(Utils.chat("&a/ab reload ~~ Reloads the scoreboard"));
    	sender.sendMessage(Utils.chat("&a/ab toggle ~~ Toggle/untoggle the scoreboard"));
    	return true;
    	
  }
	
    
	return false;
}
}
