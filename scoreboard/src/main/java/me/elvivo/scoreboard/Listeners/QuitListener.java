package me.elvivo.scoreboard.Listeners;

import me.elvivo.scoreboard.api.SBManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Every player still online gets a fresh board, as on a join.
        for(Player all : Bukkit.getOnlinePlayers()) {
            SBManager.setScoreBoard(null, all);
        }
    }

}
