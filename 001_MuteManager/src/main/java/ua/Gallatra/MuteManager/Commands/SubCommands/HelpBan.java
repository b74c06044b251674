/*
 * Prints the ban help page: a formatted header, then one line for each ban-related command, unban
 * included. No permission is checked and the arguments are ignored.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.command.CommandSender;

import ua.Gallatra.MuteManager.Commands.SubCmdBan;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class HelpBan extends SubCmdBan {
	@Override
	public void execute(CommandSender sender, String[] args) {
		sender.sendMessage(ChatUtil.format("&8-------------------- &cHelp &8--------------------"));
		// The header is formatted and sent with sender.sendMessage directly. The entries go
		// through ChatUtil.sendMessage, like the other command replies.
		ChatUtil.sendMessage(sender, "&8» &c/ban help &8- &cShow help");
		ChatUtil.sendMessage(sender, "&8» &c/ban list &8- &cShow banned players");
		ChatUtil.sendMessage(sender, "&8» &c/ban check &8<&cplayer&8> &8- &cCheck for player's ban");
		ChatUtil.sendMessage(sender, "&8» &c/ban &8<&cplayer&8> &8- &cBan a player permanently");
		ChatUtil.sendMessage(sender, "&8» &c/ban &8<&cplayer&8> <&ctime&8> &8- &cTempban a player");
		ChatUtil.sendMessage(sender, "&8» &c/ban &8<&cplayer&8> <&ctime&8> <&creason&8> &8- &cBan a player this reason & time");
		ChatUtil.sendMessage(sender, "&8» &c/unban &8<&cplayer&8> &8- &cUnban a player");
	}
}
