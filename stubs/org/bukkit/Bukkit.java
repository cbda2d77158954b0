// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.*;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	public static void setServer(Server server) { Bukkit.server = server; }
	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static boolean getOnlineMode() { return false; }
	public static String getVersion() { return "stand-in"; }
	public static String getName() { return "Bukkit stand-in"; }

	public static BukkitScheduler getScheduler() {
		// Runs the task at once; Bukkit runs it on the next tick.
		return (plugin, task) -> {
			task.run();
			return new BukkitTask() {};
		};
	}
}
