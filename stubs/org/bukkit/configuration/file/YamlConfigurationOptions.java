// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	boolean copyDefaults;
	String header;

	public YamlConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public YamlConfigurationOptions header(String value) {
		// Only stored here, whereas Bukkit writes the header when saving.
		header = value;
		return this;
	}
}
