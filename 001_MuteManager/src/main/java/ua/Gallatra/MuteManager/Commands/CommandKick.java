/*
 * Handles the kick command. After the permission and argument checks, it resolves an online player
 * from the first argument and builds a reason from the remaining words, or uses a fixed default.
 * Both go to BanUtil.kickPlayer unless the target holds the kick-immunity permission. Every branch
 * returns true, so Bukkit never shows the command's usage text.
 */
package ua.Gallatra.MuteManager.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.BanUtil;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class CommandKick implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!sender.hasPermission("BanMuteManager.kick")) {
			ChatUtil.sendMessage(sender, ChatUtil.getPrefix() + MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_NO_PERM"));
			return true;
		}
		if(args.length == 0) {
			ChatUtil.sendMessage(sender, ChatUtil.getPrefix() + " &7Usage: /kick <player> [reason]");
			return true;
		}
		// Only online players can be kicked. An unknown or offline name gets the configured
		// not-found message, with %player replaced by the name as typed.
		Player p = Bukkit.getPlayer(args[0]);
		String reason = "";
		if(p == null) {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_PL_NOT_FOUND");
			msg = msg.replace("%player", args[0]);
			ChatUtil.sendMessage(sender, ChatUtil.getPrefix() + msg);
			return true;
		}
		// Each extra word is appended with a trailing space, so /kick Steve too loud gives the
		// reason "too loud ".
		if(args.length != 1) {
			for(int i = 1; i < args.length; i++) {
				reason += args[i] + " ";
			}
		} else {
			reason = ChatUtil.format("&cKicked by an operator.");
		}
		if(!p.hasPermission("BanMuteManager.immunity.kick")) 
			BanUtil.kickPlayer(p, reason);
		else
			ChatUtil.sendMessage(sender, ChatUtil.getPrefix() + "&cYou can not kick this player");
		return true;
	}
}
