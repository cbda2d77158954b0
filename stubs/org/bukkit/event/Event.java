// Bukkit API stand-in.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Bukkit keeps player, block and cancelling on subclasses.
 */
public class Event {
	public Player player;
	public Block block;
	private boolean cancelled;

	public Player getPlayer() { return player; }
	public Block getBlock() { return block; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
