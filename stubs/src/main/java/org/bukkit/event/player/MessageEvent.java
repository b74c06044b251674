/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A line that a player typed, which a handler may cancel.
 */
abstract class MessageEvent extends PlayerEvent {
	private final String message;
	private boolean cancelled;

	MessageEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
