// Bukkit API stand-in: the stand-in server and its console.
package org.bukkit;

import java.util.*;
import java.util.logging.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Logger logger = new Logger("Minecraft", null) {
		public void log(LogRecord record) { System.out.println("[" + record.getLevel() + "] " + record.getMessage()); }
	};
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = start();
		Scanner input = new Scanner(System.in, "UTF-8");
		while (input.hasNextLine() && server.console(input.nextLine())) {
		}
		System.exit(0);
	}

	/**
	 * Bukkit loads plugins itself; here start registers this server with Bukkit, builds the class
	 * named as main in plugin.yml and enables it.
	 */
	public static Server start() throws ReflectiveOperationException {
		Server server = new Server();
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		server.plugin.setEnabled(true);
		return server;
	}

	public Logger getLogger() { return logger; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return pluginManager; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }

	// Takes one console line; false after stop.
	public boolean console(String line) throws ReflectiveOperationException {
		// A line is stop, join NAME PERMISSIONS, NAME /command or NAME action ARGS; other lines,
		// and lines not led by a joined player, run as console commands.
		String[] words = line.split(" ");
		Player player = players.get(words[0]);
		Event event = null;
		if (line.equals("stop")) {
			plugin.setEnabled(false);
			return false;
		} else if (words[0].equals("join")) {
			players.put(words[1], player = new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			event = new PlayerJoinEvent();
		} else if (player == null || words.length == 1) {
			dispatchCommand(console, line);
		} else if (words[1].startsWith("/")) {
			// Drops the name and slash, so A /chroneenbook info runs chroneenbook info as A.
			dispatchCommand(player, line.substring(words[0].length() + 2));
		} else {
			switch (words[1]) {
			case "sign": event = new SignChangeEvent(); break;
			case "break": event = new BlockBreakEvent(); break;
			case "place": event = new BlockPlaceEvent(); break;
			case "book": event = new PlayerEditBookEvent(); break;
			case "fish": event = new PlayerFishEvent(); break;
			case "bed": event = new PlayerBedEnterEvent(); break;
			case "fill": event = new PlayerBucketFillEvent(); break;
			case "empty": event = new PlayerBucketEmptyEvent(); break;
			case "drop": event = new PlayerDropItemEvent(); break;
			default: dispatchCommand(console, line);
			}
		}
		if (event == null) {
			return true;
		}
		event.player = player;
		if (event instanceof BlockBreakEvent || event instanceof BlockPlaceEvent) {
			event.block = new Block(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
		}
		SignChangeEvent sign = event instanceof SignChangeEvent ? (SignChangeEvent) event : null;
		for (int i = 2; sign != null && i < Math.min(words.length, 6); i++) {
			sign.setLine(i - 2, words[i]);
		}
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			System.out.println(line + ": cancelled");
		}
		if (sign != null) {
			System.out.println("sign: " + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3));
		}
		return true;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Map<String, Object> command = plugin.getDescription().getCommands().get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + commandLine);
		} else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(((String) command.get("usage")).replace("<command>", words[0]));
		}
		return command != null;
	}

	public void broadcast(String message, String permission) {
		console.sendMessage(message);
		players.values().stream().filter(player -> player.hasPermission(permission)).forEach(player -> player.sendMessage(message));
	}
}
