/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.event;

/**
 * A holder of @EventHandler methods, each taking one event.
 */
public interface Listener {
}
