/*
 * Plugin entry point: on enable it stores itself in a static field, registers the join and quit
 * listeners, merges default config values into the saved config and binds the ab and abreload
 * commands. On disable it only logs. SBManager reads the config through getScoreBoardAPI.
 */
package me.elvivo.scoreboard;

import me.elvivo.scoreboard.Listeners.JoinListener;
import me.elvivo.scoreboard.Listeners.QuitListener;
import me.elvivo.scoreboard.commands.Ab;
import me.elvivo.scoreboard.commands.Reload;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set first thing in onEnable; getScoreBoardAPI returns null before that.
     */
    public static Main m;

	public void onEnable() {
		m = this;
        Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
        Bukkit.getPluginManager().registerEvents(new QuitListener(), this);
        // copyDefaults followed by saveConfig writes bundled defaults for any missing keys to the
        // saved file, keeping values already there.
        getConfig().options().copyDefaults(true);
        saveConfig();
        System.out.println("#######################################################");
        System.out.println("[ABScoreBoard] has STARTED.....");
        System.out.println("Developed by SampleAuthor");
        System.out.println("https://members.example/sample_author.000000/");
        System.out.println("#######################################################");
        // getCommand returns null for a name not declared in plugin.yml, so both commands must be
        // declared there.
        getCommand("ab").setExecutor(new Ab(this));
        getCommand("abreload").setExecutor(new Reload(this));


	}

	public void onDisable() {
        System.out.println("###########################################");
        System.out.println("[ABScoreBoard] has STOPPED.....");
        System.out.println("Just Start the server to start the plugin!");
        System.out.println("###########################################");
	}

    public static Main getScoreBoardAPI() {
        return m;
    }

}
