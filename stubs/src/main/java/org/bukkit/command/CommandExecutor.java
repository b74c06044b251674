/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
