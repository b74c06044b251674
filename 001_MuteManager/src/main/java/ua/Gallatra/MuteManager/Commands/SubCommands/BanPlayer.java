/*
 * Bans an online player. args[0] names the target, args[1] (if present) is converted to an end
 * value by BanUtil.timeConverter, and any further words form the reason. BanUtil.banPlayer records
 * the ban with the current time and the sender's name. If the target holds the ban-immunity
 * permission, the sender gets the cant-ban message instead.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.Commands.SubCmdBan;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.BanUtil;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class BanPlayer extends SubCmdBan {
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(!sender.hasPermission("BanMuteManager.ban")) {
			ChatUtil.sendMsgBan(sender, MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_NO_PERM"));
			return;
		}
		Player p = Bukkit.getPlayer(args[0]);
		if(p == null) {
			String msg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_PL_NOT_FOUND");
			msg = msg.replace("%player", args[0]);
			ChatUtil.sendMsgBan(sender, msg);
			return;
		}
		long dateWhen = System.currentTimeMillis();
		String reason = "";
		long dateTo;
		// With only a name given, the end value passed on is 0.
		if(args.length == 1)
			dateTo = 0;
		else
			dateTo = BanUtil.timeConverter(args[1]);
		// Reason words are joined with a trailing space each, so args Steve, t, spam, bots give
		// "spam bots ". With fewer than three args, the config's default-ban-reason is used.
		if(args.length >= 3) {
			for(int i = 2; i < args.length; i++) {
				reason += args[i] + " ";
			}
		} else {
			reason = MuteManager.getInstance().getConfigs().getConfig().getString("default-ban-reason");
		}
		if(!p.hasPermission("BanMuteManager.immunity.ban"))
			BanUtil.banPlayer(p, dateWhen, dateTo, reason, sender.getName());
		else
			cantBan(sender, p);
	}
	private void cantBan(CommandSender sender, Player p) {
		String msg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_CANT_BAN");
		msg = msg.replace("%player", p.getName());
		ChatUtil.sendMsgBan(sender, msg);
	}
}
