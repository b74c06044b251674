/*
 * Prints the mute help page: a formatted header, then one line for each mute-related command,
 * unmute included. No permission is checked and the arguments are ignored.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.command.CommandSender;

import ua.Gallatra.MuteManager.Commands.SubCmdMute;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class HelpMute extends SubCmdMute {
	@Override
	public void execute(CommandSender sender, String[] args) {
		sender.sendMessage(ChatUtil.format("&8-------------------- &aHelp &8--------------------"));
		ChatUtil.sendMessage(sender, "&8» &a/mute help &8- &aShow help");
		ChatUtil.sendMessage(sender, "&8» &a/mute list &8- &aShow muted players");
		ChatUtil.sendMessage(sender, "&8» &a/mute check &8<&aplayer&8> &8- &aCheck for player's mute");
		ChatUtil.sendMessage(sender, "&8» &a/mute &8<&aplayer&8> &8- &aMute a player");
		// Unlike the ban page, the timed forms show their syntax only, with no description after
		// it.
		ChatUtil.sendMessage(sender, "&8» &a/mute &8<&aplayer&8> <&atime&8>");
		ChatUtil.sendMessage(sender, "&8» &a/mute &8<&aplayer&8> <&atime&8> <&areason&8>");
		ChatUtil.sendMessage(sender, "&8» &a/unmute &8<&aplayer&8> &8- &aUnmute a player");
	}
}
