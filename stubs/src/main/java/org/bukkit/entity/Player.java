/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * A player who is online.
 */
public interface Player extends CommandSender, OfflinePlayer {
	/**
	 * Disconnects the player, who is shown the message.
	 */
	void kickPlayer(String message);
}
