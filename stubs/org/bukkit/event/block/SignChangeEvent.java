// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class SignChangeEvent extends Event {
	/**
	 * Always four blank lines, unlike Bukkit's player-entered text.
	 */
	private final String[] lines = {"", "", "", ""};

	public String getLine(int index) { return lines[index]; }
	public void setLine(int index, String line) { lines[index] = line; }
}
