/*
 * Reports whether a named player is banned. The name is resolved with getOfflinePlayer, so the
 * player need not be online, and BanUtil.isPlayerBanned is checked by UUID.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

import ua.Gallatra.MuteManager.Commands.SubCmdBan;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.BanUtil;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class CheckBan extends SubCmdBan {
	@SuppressWarnings("deprecation")
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(!sender.hasPermission("BanMuteManager.check.ban")) {
			ChatUtil.sendMsgBan(sender, MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_NO_PERM"));
			return;
		}
		if(args.length == 0) {
			ChatUtil.sendMsgBan(sender, "&7Usage: /ban check <player>");
			return;
		}
		OfflinePlayer p = Bukkit.getOfflinePlayer(args[0]);
		String is = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_RESULT_1");
		String not = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_RESULT_2");
		// MSG_RESULT_1 is chosen when the player is banned and MSG_RESULT_2 otherwise. The chosen
		// text replaces %result, and the player's name replaces %player, in MSG_IS_PLAYER_BANNED.
		String result = BanUtil.isPlayerBanned(p.getUniqueId()) ? is : not;
		String msg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_IS_PLAYER_BANNED");
		msg = msg.replace("%player", p.getName()).replace("%result", result);
		ChatUtil.sendMsgBan(sender, msg);	
	}
}
