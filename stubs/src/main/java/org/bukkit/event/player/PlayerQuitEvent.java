/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player leaves, or is kicked; the player is still online while the handlers run.
 */
public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player player) {
		super(player);
	}
}
