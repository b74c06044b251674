/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit;

import java.util.UUID;

/**
 * A player known by name and UUID, online or not.
 */
public interface OfflinePlayer {
	UUID getUniqueId();

	/**
	 * Null for a UUID whose player the server has never seen.
	 */
	String getName();
}
