package ua.Gallatra.MuteManager.Commands;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ua.Gallatra.MuteManager.Utils.ChatUtil;

/**
 * Handles /mute. Alone it shows the plugin info; help, list and check run with the arguments after
 * their name, and any other first argument is the player to mute.
 */
public class CommandMute implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0) {
			ChatUtil.sendInfo(sender);
			return true;
		}
		SubCmdMute sub = SubCommandManager.getInstance().findMute(args[0]);
		if(sub != null)
			sub.execute(sender, Arrays.copyOfRange(args, 1, args.length));
		else
			SubCommandManager.getInstance().findMute("<player>").execute(sender, args);
		return true;
	}
}
