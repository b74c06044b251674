/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A chat message, before anyone sees it; a cancelled one is shown to nobody.
 */
public class AsyncPlayerChatEvent extends MessageEvent {
	public AsyncPlayerChatEvent(Player player, String message) {
		super(player, message);
	}
}
