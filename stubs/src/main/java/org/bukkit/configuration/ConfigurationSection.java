/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A tree of values read and written by dotted path: "a.b" is the value b in the section a. A
 * missing value reads as null, 0 or false.
 */
public class ConfigurationSection {
	protected final Map<String, Object> values;

	protected ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/**
	 * Makes the sections on the way as needed. A null value removes the entry.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return (int) getLong(path);
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * An ArrayList of the list's values as text, or null where the path holds no list.
	 */
	public List<String> getStringList(String path) {
		if (!isList(path)) return null;
		List<String> list = new ArrayList<>();
		for (Object value : (List<?>) get(path)) {
			if (value != null) list.add(value.toString());
		}
		return list;
	}

	public boolean isList(String path) {
		return get(path) instanceof List;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof Map;
	}

	/**
	 * A view of the section at the path, or null where there is none.
	 */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		return isConfigurationSection(path) ? new ConfigurationSection((Map<String, Object>) get(path)) : null;
	}

	/**
	 * The section's own keys in file order; the plugin asks for no deeper ones, so deep is not
	 * followed.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}
}
