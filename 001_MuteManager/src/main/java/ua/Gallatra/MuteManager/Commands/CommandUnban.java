/*
 * Handles the unban command for a player who need not be online. The name is resolved to an
 * OfflinePlayer and its UUID is checked with BanUtil.isPlayerBanned. A banned player is passed,
 * together with the sender, to BanUtil.unbanPlayer. Otherwise the sender gets the is-banned
 * message, filled with the player's name and the negative result text.
 */
package ua.Gallatra.MuteManager.Commands;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.BanUtil;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class CommandUnban implements CommandExecutor {
	/**
	 * The suppression covers Bukkit.getOfflinePlayer(String), which is deprecated.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!sender.hasPermission("BanMuteManager.unban")) {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_NO_PERM");
			ChatUtil.sendMsgBan(sender, msg);
			return true;
		}
		if(args.length == 0) {
			ChatUtil.sendMsgBan(sender, "&7Usage : /unban <player>");
			return true;
		}
		OfflinePlayer op = Bukkit.getOfflinePlayer(args[0]);
		UUID id = op.getUniqueId();
		if(BanUtil.isPlayerBanned(id)) {
			BanUtil.unbanPlayer(op, sender);
		} else {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_IS_PLAYER_BANNED");
			String not = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_RESULT_2");
			msg = msg.replace("%player", op.getName()).replace("%result", not);
			ChatUtil.sendMsgBan(sender, msg);
		}
		return true;
	}
}
