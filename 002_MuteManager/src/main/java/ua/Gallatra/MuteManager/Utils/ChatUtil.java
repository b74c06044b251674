/*
 * Static helpers for chat output that translate '&' colour codes and can prepend the prefix. The
 * prefix is read from the plugin config on every call, so a config change applies to the next
 * message.
 */
package ua.Gallatra.MuteManager.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.MuteManager;

public class ChatUtil {

	public static String getPrefix() {
		return format(MuteManager.getInstance().getConfigs().getConfig().getString("prefix"));
	}
	
	public static String format(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	
	public static void sendMsgPref(CommandSender sender, String message) {
		sender.sendMessage(getPrefix()+format(message));
	}
	
	/**
	 * Player overload of the sender version; both produce the same text.
	 */
	public static void sendMsgPref(Player p, String message) {
		p.sendMessage(getPrefix()+format(message));
	}
	
	public static void sendInfo(CommandSender sender) {
		sender.sendMessage(format("&8» &aMuteManager &8version: &a"+MuteManager.getInstance().getDescription().getVersion()+"&8, author: &aSampleAuthor"));
	}
	
	public static void sendMessage(CommandSender sender, String message) {
		sender.sendMessage(format(message));
	}
	
	public static void sendMessage(Player p, String message) {
		p.sendMessage(format(message));
	}
	
	/**
	 * Sends only to online players holding the given permission, each getting the prefixed and
	 * formatted message; the console is not included.
	 */
	public static void sendToPerms(String permission, String message) {
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(p.hasPermission(permission)) {
				sendMsgPref(p, message);
			}
		}
	}
	
}
