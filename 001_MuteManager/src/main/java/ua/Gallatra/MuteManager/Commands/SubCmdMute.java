/*
 * Base type for mute subcommands, which SubCommandManager resolves by name.
 */
package ua.Gallatra.MuteManager.Commands;

import org.bukkit.command.CommandSender;

public abstract class SubCmdMute {
	public abstract void execute(CommandSender sender, String[] args);
}
