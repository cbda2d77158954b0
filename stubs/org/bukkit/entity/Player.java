// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Collection<String> permissions;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() { return name; }
	/**
	 * Only permissions given at join count; Bukkit also applies defaults from plugin.yml.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	public void setGameMode(GameMode mode) { sendMessage("game mode " + mode); }
	public void playEffect(Location location, Effect effect, int data) { sendMessage("effect " + effect + " at " + location); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound + " at " + location); }
}
