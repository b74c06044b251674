/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.command;

/**
 * The server console: named CONSOLE and holding every permission.
 */
public interface ConsoleCommandSender extends CommandSender {
}
