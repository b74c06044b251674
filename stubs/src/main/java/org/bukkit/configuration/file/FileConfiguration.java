/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/**
 * The values of one configuration file.
 */
public abstract class FileConfiguration extends ConfigurationSection {
	protected FileConfiguration(Map<String, Object> values) {
		super(values);
	}

	/**
	 * Writes the values to the file, making its folder as needed.
	 */
	public abstract void save(File file) throws IOException;
}
