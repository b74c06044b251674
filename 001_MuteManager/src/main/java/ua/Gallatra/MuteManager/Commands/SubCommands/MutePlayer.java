/*
 * Handles the mute subcommand: after a permission check it finds an online player by the first
 * argument and works out dateTo from the second argument or the configured default. Any remaining
 * arguments are joined into the reason, and the record goes to MuteUtil.mutePlayer unless the
 * target holds the mute immunity permission. Each refusal is reported to the sender through a
 * configured message.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.Commands.SubCmdMute;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class MutePlayer extends SubCmdMute {

	@Override
	public void execute(CommandSender sender, String[] args) {
		if (!sender.hasPermission("BanMuteManager.mute")) {
			ChatUtil.sendMsgMute(sender, MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_NO_PERM"));
			return;
		}
		Player p = Bukkit.getPlayer(args[0]);
		
		if (p == null) {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_PL_NOT_FOUND");
			msg = msg.replace("%player", args[0]);
			ChatUtil.sendMsgMute(sender, msg);
			return;
		}
		long dateWhen = System.currentTimeMillis();
		
		long dateTo;
		String reason = "";
		// With only a name, the configured default-mute-time string goes through the same
		// MuteUtil.timeConverter as an explicit second argument.
		if (args.length == 1) {
			dateTo = MuteUtil.timeConverter(MuteManager.getInstance().getConfigs().getConfig().getString("default-mute-time"));
		} else {
			dateTo = MuteUtil.timeConverter(args[1]);
		}
		
		// Every word from the third argument on is added with a trailing space, so args {name,
		// 10m, bad, words} give "bad words ".
		if (args.length >= 3) {
			for (int i = 2; i < args.length; i++) {
				reason += args[i] + " ";
			}
		} else {
			reason = MuteManager.getInstance().getConfigs().getConfig().getString("default-mute-reason");
		}
		// Immunity is tested on the target, not the sender, so a permitted sender still cannot
		// mute an immune player.
		if (!p.hasPermission("BanMuteManager.immunity.mute")) {
			MuteUtil.mutePlayer(p, dateWhen, dateTo, reason, sender.getName());
		} else {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_CANT_MUTE");
			msg = msg.replace("%player", p.getName());
			ChatUtil.sendMsgMute(sender, msg);
		}
		
	}

}
