/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player tries to log in; any result but ALLOWED refuses the login with the kick message.
 */
public class PlayerLoginEvent extends PlayerEvent {
	public enum Result {
		ALLOWED, KICK_BANNED, KICK_OTHER
	}

	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public PlayerLoginEvent(Player player) {
		super(player);
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void setKickMessage(String kickMessage) {
		this.kickMessage = kickMessage;
	}
}
