/*
 * Handles the unmute command for an online player. After the permission and argument checks, the
 * name is resolved with Bukkit.getPlayer. A muted player is passed, together with the sender, to
 * MuteUtil.unmutePlayer. All replies go through ChatUtil.sendMsgMute, using texts from the MUTE
 * section of the config.
 */
package ua.Gallatra.MuteManager.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class CommandUnmute implements CommandExecutor {
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!sender.hasPermission("BanMuteManager.unmute")) {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_NO_PERM");
			ChatUtil.sendMsgMute(sender, msg);
			return true;
		}
		if(args.length == 0) {
			ChatUtil.sendMsgMute(sender, "&7Usage : /unmute <player>");
			return true;
		}
		// Unlike unban, unmute needs the target online. An offline or unknown name yields the
		// not-found message, with %player set to the typed name.
		Player p = Bukkit.getPlayer(args[0]);
		if(p == null) {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_PL_NOT_FOUND");
			msg = msg.replace("%player", args[0]);
			ChatUtil.sendMsgMute(sender, msg);
			return true;
		}
		// A player who is not muted gets the is-muted template filled with MSG_RESULT_2 rather
		// than an unmute.
		if(MuteUtil.isPlayerMuted(p)) {
			MuteUtil.unmutePlayer(p, sender);
		} else {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_IS_PLAYER_MUTED");
			String not = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_RESULT_2");
			msg = msg.replace("%player", p.getName()).replace("%result", not);
			ChatUtil.sendMsgMute(sender, msg);
		}
		return true;
	}
}
