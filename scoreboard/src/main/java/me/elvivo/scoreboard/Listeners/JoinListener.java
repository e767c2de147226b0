/*
 * On each join, builds a fresh sidebar through SBManager for the joining player and then for every
 * online player.
 */
package me.elvivo.scoreboard.Listeners;

import me.elvivo.scoreboard.api.SBManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        SBManager.setScoreBoard(null, p);
        // The online list already includes the joiner, so that player's board is built a second
        // time here.
        for(Player all : Bukkit.getOnlinePlayers()) {
            SBManager.setScoreBoard(null, all);
        }
    }

}
