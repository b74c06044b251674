/*
 * Lists stored mutes for senders holding the list permission. It reads the MutedPlayers section of
 * the muted config, prints a header, then sends one line per key as built by MuteUtil.muteBuilder.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

import ua.Gallatra.MuteManager.Commands.SubCmdMute;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class MutedList extends SubCmdMute {

	@Override
	public void execute(CommandSender sender, String[] args) {
		if (!sender.hasPermission("BanMuteManager.list.mute")) {
			ChatUtil.sendMsgMute(sender, MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_NO_PERM"));
			return;
		}
		FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();
		
		// Without the section nothing is stored, and returning here keeps the loop from reading a
		// section that is not there.
		if (!muted.isConfigurationSection("MutedPlayers")) {
			ChatUtil.sendMsgMute(sender, "&cThere are no mutes");
			return;
		}
		sender.sendMessage(ChatUtil.format("&8-------------------- &aMuted List &8--------------------"));
		for (String s : muted.getConfigurationSection("MutedPlayers").getKeys(false)) {
			// A key literally named uuid is skipped rather than listed.
			if (s.equals("uuid")) continue;
			sender.sendMessage(MuteUtil.muteBuilder(s));
		}
	}

}
