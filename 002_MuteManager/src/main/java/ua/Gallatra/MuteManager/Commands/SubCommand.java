/*
 * Base type for mute subcommands, each run with the sender and its arguments.
 */
package ua.Gallatra.MuteManager.Commands;

import org.bukkit.command.CommandSender;

public abstract class SubCommand {

	public abstract void execute(CommandSender sender, String[] args);
	
}
