/*
 * Reports whether an online player is muted by filling the MUTE.MSG_IS_PLAYER_MUTED template,
 * after the permission and argument checks.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.Commands.SubCmdMute;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class CheckMute extends SubCmdMute {
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(!sender.hasPermission("BanMuteManager.check.mute")) {
			ChatUtil.sendMsgMute(sender, MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_NO_PERM"));
			return;
		}
		if(args.length == 0) {
			ChatUtil.sendMsgMute(sender, "&7Usage: /mute check <player>");
			return;
		}
		// Unlike the ban check, only online players are looked up. An offline name gets the
		// not-found message, with %player set to the typed text.
		Player p = Bukkit.getPlayer(args[0]);
		if(p == null) {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_PL_NOT_FOUND");
			msg = msg.replace("%player", args[0]);
			ChatUtil.sendMsgMute(sender, msg);
			return;
		}
		String is = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_RESULT_1");
		String not = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_RESULT_2");
		// MuteUtil.isPlayerMuted decides between MSG_RESULT_1 and MSG_RESULT_2, and the chosen
		// text replaces %result. %player takes the player's name as Bukkit reports it, not as
		// typed.
		String result = MuteUtil.isPlayerMuted(p) ? is : not;
		String msg = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_IS_PLAYER_MUTED");
		msg = msg.replace("%player", p.getName()).replace("%result", result);
		ChatUtil.sendMsgMute(sender, msg);
	}
}
