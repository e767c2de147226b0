/*
 * Converts '&' color codes such as &c into Minecraft chat colors.
 */
package me.elvivo.scoreboard.utils;

import net.md_5.bungee.api.ChatColor;

public class Utils {

    public static String chat(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

}
