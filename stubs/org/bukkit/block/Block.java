// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final int x, y, z;

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * The location has no world.
	 */
	public Location getLocation() { return new Location(x, y, z); }
}
