// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream stream = Files.newInputStream(file.toPath())) {
			Map<String, Object> map = new Yaml().load(stream);
			if (map != null) {
				config.values.putAll(map);
			}
		} catch (IOException e) {
			// As in Bukkit, a missing or unreadable file gives an empty configuration.
		}
		return config;
	}

	public YamlConfigurationOptions options() { return options; }
	public boolean isSet(String path) { return values.containsKey(path); }
	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public boolean getBoolean(String path) { return getBoolean(path, false); }

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }

	/**
	 * Paths are whole top-level keys; Bukkit also follows dotted paths into nested sections.
	 */
	private Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }

	public void save(File file) throws IOException {
		Map<String, Object> map = new LinkedHashMap<>(options.copyDefaults ? defaults : Collections.emptyMap());
		map.putAll(values);
		String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), (header + new Yaml().dumpAsMap(map)).getBytes(StandardCharsets.UTF_8));
	}
}
