/*
 * Mutes an online player named in the first argument, for a time and reason taken from the
 * remaining arguments or, when those are absent, from the plugin config. Permission checks cover
 * both the issuer and the target, and MuteUtil.mutePlayer does the actual write.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.Commands.SubCommand;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class PlayerSubCmd extends SubCommand {

	@Override
	public void execute(CommandSender sender, String[] args) {
		if(!sender.hasPermission("MuteManager.mute")) {
			ChatUtil.sendMsgPref(sender, MuteManager.getInstance().getConfigs().getConfig().getString("MSG_NO_PERM"));
			return;
		}
		
		// Bukkit.getPlayer matches online players only, so an offline name gets the not-found
		// reply.
		Player p = Bukkit.getPlayer(args[0]);
		if(p == null) {
			ChatUtil.sendMsgPref(sender, "&cPlayer &a"+args[0]+" &cis not found!");
			return;
		}
		
		long dateWhen = System.currentTimeMillis();
		long dateTo;
		String reason = "";
		// A single argument means no time was given, so the configured default text goes through
		// the same converter as a typed time and accepts the same unit suffixes.
		if(args.length == 1) {
			dateTo = MuteUtil.timeConverter(MuteManager.getInstance().getConfigs().getConfig().getString("default-mute-time"));
		}else {
			dateTo = MuteUtil.timeConverter(args[1]);
		}
		if(args.length >= 3) {
			// Joins every word from index 2 onward with a trailing space each, so the words "spam"
			// and "flood" become "spam flood " with one extra space at the end.
			for(int i = 2;i < args.length;i++) {
				reason = reason+args[i]+" ";
			}
		}else {
			reason = MuteManager.getInstance().getConfigs().getConfig().getString("default-mute-reason");
		}
		
		// Holders of the admin permission cannot be muted; instead the issuer gets the configured
		// refusal message with %player filled in.
		if(!p.hasPermission("MuteManager.admin")) {
			MuteUtil.mutePlayer(p, dateWhen, dateTo, reason, sender.getName());
		}
		else {
			String message = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_CANT_MUTE");
			message = message.replace("%player", p.getName());
			ChatUtil.sendMsgPref(sender, message);
		}
	}

}
