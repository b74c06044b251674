/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the plugins and their listeners, and hands events to the listeners.
 */
public class PluginManager {
	private record Handler(JavaPlugin plugin, Listener listener, Method method, EventPriority priority) {
	}

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	/**
	 * Each public @EventHandler method of the listener is called with every event of its
	 * parameter's class; a listener registered twice is called twice.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1) handlers.add(new Handler(plugin, listener, method, handler.priority()));
		}
	}

	/**
	 * Calls the event's handlers, lowest priority first and in registration order within one
	 * priority, and returns the event as they left it.
	 */
	public <T> T callEvent(T event) {
		List<Handler> called = new ArrayList<>();
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0] == event.getClass()) called.add(handler);
		}
		called.sort(Comparator.comparing(Handler::priority));
		for (Handler handler : called) {
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		plugin.setEnabled(true);
		plugin.onEnable();
	}

	/**
	 * Drops the plugin's listeners and calls its onDisable; its commands no longer run.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		if (!plugin.isEnabled()) return;
		plugin.setEnabled(false);
		handlers.removeIf(handler -> handler.plugin() == plugin);
		plugin.onDisable();
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}
}
