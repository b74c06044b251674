/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A configuration kept as a YAML file.
 */
public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> values) {
		super(values);
	}

	/**
	 * A file that is missing or empty loads as an empty configuration.
	 */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> values = null;
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			values = (Map<String, Object>) new Yaml().load(in);
		} catch (IOException | YAMLException e) {
			// A file that can't be read is an empty configuration.
		}
		return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		}
	}
}
