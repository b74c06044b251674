/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player's command line, "/" included, before the command runs; a cancelled one does not run.
 */
public class PlayerCommandPreprocessEvent extends MessageEvent {
	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}
}
