/*
 * Static text helpers: colour-code translation with the '&' marker, optional PlaceholderAPI
 * substitution for a player, and sending messages to the console or a command sender with the
 * configured prefix.
 */
package cn.cybetro.kitffa.utils;

import cn.cybetro.kitffa.KitFFA;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EzUtils {

    public static String translateText(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static String translateText(String string, Player player) {
        // Colour codes are translated before placeholders are resolved, so '&' codes produced by a
        // placeholder's value are left as typed.
        return PlaceholderAPI.setPlaceholders(player, translateText(string));
    }

    public static void toConsole(String string) {
        // The value of "Messages.Prefix" is joined directly to the message with no separator, so
        // any spacing must be part of the configured prefix.
        Bukkit.getConsoleSender().sendMessage(KitFFA.getInstance().getConfiguration().getString("Messages.Prefix") + string);
    }

    public static void toSender(String string, CommandSender sender) {
        sender.sendMessage(KitFFA.getInstance().getConfiguration().getString("Messages.Prefix") + string);
    }

}
