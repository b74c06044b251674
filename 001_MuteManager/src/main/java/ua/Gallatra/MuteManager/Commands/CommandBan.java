package ua.Gallatra.MuteManager.Commands;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ua.Gallatra.MuteManager.Utils.ChatUtil;

/**
 * Handles /ban. Alone it shows the plugin info; help, list and check run with the arguments after
 * their name, and any other first argument is the player to ban.
 */
public class CommandBan implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0) {
			ChatUtil.sendInfo(sender);
			return true;
		}
		SubCmdBan sub = SubCommandManager.getInstance().findBan(args[0]);
		if(sub != null)
			sub.execute(sender, Arrays.copyOfRange(args, 1, args.length));
		else
			SubCommandManager.getInstance().findBan("<player>").execute(sender, args);
		return true;
	}
}
