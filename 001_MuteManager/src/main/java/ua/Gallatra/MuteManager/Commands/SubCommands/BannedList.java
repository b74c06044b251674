/*
 * Lists the bans stored in the banned-players config. Each key directly under BannedPlayers,
 * except one named uuid, is rendered by BanUtil.banBuilder and sent as its own line below a
 * header.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

import ua.Gallatra.MuteManager.Commands.SubCmdBan;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.BanUtil;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class BannedList extends SubCmdBan {
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(!sender.hasPermission("BanMuteManager.list.ban")) {
			ChatUtil.sendMsgBan(sender, MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_NO_PERM"));
			return;
		}
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		// A missing BannedPlayers section means no bans are stored, so the sender gets a no-bans
		// notice instead of an empty header.
		if(!banned.isConfigurationSection("BannedPlayers")) {
			ChatUtil.sendMsgBan(sender, "&cThere are no bans");
			return;
		}
		sender.sendMessage(ChatUtil.format("&8-------------------- &cBanned List &8--------------------"));	
		for(String s : banned.getConfigurationSection("BannedPlayers").getKeys(false)) {
			if(s.equals("uuid"))
				continue;
				sender.sendMessage(BanUtil.banBuilder(s));
		}		
	}
}
