/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.event;

/**
 * The order in which handlers see an event, LOWEST first and MONITOR last.
 */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
