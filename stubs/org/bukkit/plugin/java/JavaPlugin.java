// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	private final File configFile = new File(getDataFolder(), "config.yml");
	private YamlConfiguration config;
	private boolean enabled;

	public PluginDescriptionFile getDescription() { return description; }
	public Server getServer() { return Bukkit.getServer(); }
	public File getDataFolder() { return new File("plugins", description.getName()); }
	public Logger getLogger() { return getServer().getLogger(); }
	public boolean isEnabled() { return enabled; }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")).forEach(config::addDefault);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			onEnable();
		} else {
			onDisable();
		}
	}
}
