/*
 * Bukkit plugin main class that, depending on boolean switches in its config, cancels book
 * editing, fishing, bed entry, bucket use, item drops and block breaking or placing with a
 * configured message. It also punishes sign lines over 16 characters, unsets a wildcard permission
 * on join and greets joining players with an update message. The config is written out with
 * defaults at enable and read afresh inside every handler, so a toggle changed by the reload
 * subcommand takes effect at once. The chroneenbook command reloads the config or switches the
 * caller's game mode, and each subcommand is gated by its own permission.
 */
package mc.chroneenbook.hu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener{
	/**
	 * Both fields are set when the plugin object is constructed, before onEnable runs; file
	 * supplies the version used in the reload and update messages.
	 */
	PluginDescriptionFile file = getDescription();
	ConsoleCommandSender console = getServer().getConsoleSender();

	public void onEnable() {
		Bukkit.getServer().getLogger().info("ChroneenBook sikeresen elindult!");
		console.sendMessage("§8--+----------[ §6§lChroneen§4§lBook §8]----------+--");
		console.sendMessage("§cFile: §eChroneenBook");
		console.sendMessage("§cVersion: §e7.0");
		console.sendMessage("§cAuthor: §eExampleAuthor");
		console.sendMessage("§cMain: §emc.chroneenbook.hu.Main");
		console.sendMessage("§cDiscord: §edc.sample-community.example");
		console.sendMessage("§8--+----------[ §6§lChroneen§4§lBook §8]----------+--");
		getServer().getPluginManager().registerEvents(this, this);
        // Copying defaults and saving writes any keys that exist in the bundled defaults but are
        // missing from the data-folder config, so the lookups below find them on disk.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // A missing metrics key counts as true, so metrics start unless the key is explicitly set
        // to false.
        if (getConfig().getBoolean("metrics", true)) {
    		int pluginId = 13212;
        	MetricsLite metrics = new MetricsLite(this, pluginId);
        }
	}
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		// Each of the four lines is checked on its own; the command and the broadcast run once.
		boolean punished = false;
		for(int i=0; i<4; i++) {
			// A line of 17 characters triggers this, while exactly 16 passes; any colour codes
			// typed into the line count toward the length.
			if (e.getLine(i).length() > 16) {
				Player p = e.getPlayer();
				// Holders of the exempt permission skip both the blanking and the punishment.
				if (!p.hasPermission("chroneenbook.exempt")) {
					String pName = p.getName();
					ConsoleCommandSender console = getServer().getConsoleSender();
					// Each over-long line is overwritten; the other lines keep what was typed.
					e.setLine(i, "  ");
					if (punished) continue;
					punished = true;
					// The configured command gets its & codes translated and %ember% replaced by
					// the player name, then runs as the console; the broadcast reaches only
					// senders holding the named permission.
					Bukkit.getServer().dispatchCommand(console, ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Parancs-futtatás")).replace("%ember%", pName));
					Bukkit.getServer().broadcast(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Hiba-üzenet").replace("%ember%", pName)), "chroneenbook.notfiy");
				}
			}
		}
	}
	/**
	 * Subcommands are separate if blocks matched case-insensitively; an unrecognised first
	 * argument sends nothing and still returns true, so no usage text appears.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("chroneenbook")) {	
			if (cmd.getName().equalsIgnoreCase("chroneenbook")) {
				if (args.length == 0) {
					// replace('&', '§') converts every ampersand, unlike
					// translateAlternateColorCodes in the sign handler, which converts only those
					// followed by a valid code character.
					sender.sendMessage(getConfig().getString("Használat").replace('&', '§'));
					// Returning false also makes the server print the command's usage from the
					// plugin description after this message.
					return false;
				}
				// Console senders stop here for every subcommand, including reload and info.
				if (!(sender instanceof Player)) {
					sender.sendMessage(getConfig().getString("Játékosnak-kell-lenni").replace('&', '§'));
					return true;
				}
				Player p = (Player) sender;
				if (args[0].equalsIgnoreCase("info")) {
					if (sender.hasPermission("chroneenbook.info")) {
						if (args.length>0) {
							p.sendMessage(getConfig().getString("Információk").replace('&', '§'));		
						}
					} else {
						sender.sendMessage(getConfig().getString("Nincs-hozzáférésed").replace('&', '§'));
					}
				}
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("chroneenbook.reload")) {
						if (args.length>0) {
							this.reloadConfig();
							// After the chain, both %version% and %ver% are replaced by the plugin
							// description's version; for example "v%ver%" becomes "v" followed by
							// that version.
							p.sendMessage(getConfig().getString("Reload").replace('&', '§').replace(file.getVersion(), "%version%").replace(file.getVersion(), "%ver%").replace("%version%", file.getVersion()).replace("%ver%", file.getVersion()));		
						}
					} else {
						sender.sendMessage(getConfig().getString("Nincs-hozzáférésed").replace('&', '§'));
					}
				}
				if (args[0].equalsIgnoreCase("creative")) {
					if (sender.hasPermission("chroneenbook.creative")) {
						if (args.length>0) {
							// Reloading first means edits to the message text apply without a
							// separate reload; the message is sent before the mode actually
							// changes.
							this.reloadConfig();
							p.sendMessage(getConfig().getString("Creative").replace('&', '§').replace("%gamemode%", "kreatív").replace("%gm%", "kreatív"));		
							p.setGameMode(GameMode.CREATIVE);
						}
					} else {
						sender.sendMessage(getConfig().getString("Nincs-hozzáférésed").replace('&', '§'));
					}
				}
				if (args[0].equalsIgnoreCase("survival")) {
					if (sender.hasPermission("chroneenbook.survival")) {
						if (args.length>0) {
							this.reloadConfig();
							p.sendMessage(getConfig().getString("Survival").replace('&', '§').replace("%gamemode%", "túlélő").replace("%gm%", "túlélő"));		
							p.setGameMode(GameMode.SURVIVAL);
						}
					} else {
						sender.sendMessage(getConfig().getString("Nincs-hozzáférésed").replace('&', '§'));
					}
				}
				if (args[0].equalsIgnoreCase("adventure")) {
					if (sender.hasPermission("chroneenbook.adventure")) {
						if (args.length>0) {
							this.reloadConfig();
							p.sendMessage(getConfig().getString("Adventure").replace('&', '§').replace("%gamemode%", "kaland").replace("%gm%", "kaland"));		
							p.setGameMode(GameMode.ADVENTURE);
						}
					} else {
						sender.sendMessage(getConfig().getString("Nincs-hozzáférésed").replace('&', '§'));
					}
				}
				if (args[0].equalsIgnoreCase("spectator")) {
					if (sender.hasPermission("chroneenbook.spectator")) {
						if (args.length>0) {
							this.reloadConfig();
							p.sendMessage(getConfig().getString("Spectator").replace('&', '§').replace("%gamemode%", "néző").replace("%gm%", "néző"));		
							p.setGameMode(GameMode.SPECTATOR);
						}
					} else {
						sender.sendMessage(getConfig().getString("Nincs-hozzáférésed").replace('&', '§'));
					}
				}
			}
		}	
		return true;
	}

	public void onDisable() {
		Bukkit.getServer().getLogger().info("ChroneenBook sikeresen leállt!");
		console.sendMessage("§8--+----------[ §6§lChroneen§4§lBook §8]----------+--");
		console.sendMessage("§cFile: §eChroneenBook");
		console.sendMessage("§cVersion: §e7.0");
		console.sendMessage("§cAuthor: §eExampleAuthor");
		console.sendMessage("§cMain: §emc.chroneenbook.hu.Main");
		console.sendMessage("§cDiscord: §edc.sample-community.example");
		console.sendMessage("§8--+----------[ §6§lChroneen§4§lBook §8]----------+--");
	}

	@EventHandler
	public void onEditBook(PlayerEditBookEvent e) {
		// getBoolean yields false for a missing key, so each of these blocks stays off unless its
		// key is set to true.
		if (this.getConfig().getBoolean("Book")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(getConfig().getString("Nem-használható-book").replace('&', '§'));	
			return;
		}
	}


	@EventHandler
	public void onFish(PlayerFishEvent e) {
		if (this.getConfig().getBoolean("Fish")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(getConfig().getString("Nem-használható-fish").replace('&', '§'));	
			return;
		}
	}

	@EventHandler
	public void onBed(PlayerBedEnterEvent e) {
		if (this.getConfig().getBoolean("Bed")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(getConfig().getString("Nem-használható-bed").replace('&', '§'));	
			return;
		}
	}

	@EventHandler
	public void onBucketFill(PlayerBucketFillEvent e) {
		// Filling and emptying share the Bucket switch and the same message key, so one setting
		// blocks both directions.
		if (this.getConfig().getBoolean("Bucket")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(getConfig().getString("Nem-használható-bucket").replace('&', '§'));	
			return;
		}
	}

	@EventHandler
	public void onBucketEmpty(PlayerBucketEmptyEvent e) {
		if (this.getConfig().getBoolean("Bucket")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(getConfig().getString("Nem-használható-bucket").replace('&', '§'));	
			return;
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if (this.getConfig().getBoolean("Drop")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(getConfig().getString("Nem-használható-drop").replace('&', '§'));	
			return;
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (this.getConfig().getBoolean("Break")) {
			Location loc = e.getBlock().getLocation();
			e.setCancelled(true);
			e.getPlayer().sendMessage(getConfig().getString("Nem-használható-break").replace('&', '§'));
			// loc.add shifts loc itself half a block in and one block up, so the sound on the next
			// line also plays at that shifted spot; both the effect and the sound go only to this
			// player.
			e.getPlayer().playEffect(loc.add(.5,1,.5), Effect.MOBSPAWNER_FLAMES, 1);
			e.getPlayer().playSound(loc, Sound.BLOCK_CHEST_OPEN, 1, 1);
			return;
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (this.getConfig().getBoolean("Place")) {
			Location loc = e.getBlock().getLocation();
			e.setCancelled(true);
			e.getPlayer().sendMessage(getConfig().getString("Nem-használható-place").replace('&', '§'));
			// Same shifted-location behaviour as in onBreak: the sound plays at the moved loc.
			e.getPlayer().playEffect(loc.add(.5,1,.5), Effect.MOBSPAWNER_FLAMES, 1);
			e.getPlayer().playSound(loc, Sound.BLOCK_CHEST_OPEN, 1, 1);
			return;
		}
	}

	@EventHandler
	public void onJoinAntiStar(PlayerJoinEvent e) {
		if (this.getConfig().getBoolean("AntiStar")) {
			Player p = e.getPlayer();
			// The account name cannot contain spaces, so it cannot smuggle extra arguments into the command
			final String antistar = "lp user " + p.getName() + " permission unset *";
			ConsoleCommandSender konzol = Bukkit.getServer().getConsoleSender();
			// Runs as the console on every join while the switch is on, whether or not the player
			// actually holds that permission.
			this.getServer().dispatchCommand(konzol, antistar);
			return;
		}
	}

	@EventHandler
	public void onJoinUpdateMessage(PlayerJoinEvent e) {
		// Fires on every join, not only when a newer version exists.
		if (this.getConfig().getBoolean("Frissítés")) {
			Player p = e.getPlayer();
			// Uses the same placeholder chain as the reload message, so %version% and %ver% both
			// become the description version.
			p.sendMessage(getConfig().getString("Frissítés-üzenet").replace('&', '§').replace(file.getVersion(), "%version%").replace(file.getVersion(), "%ver%").replace("%version%", file.getVersion()).replace("%ver%", file.getVersion()));		
			return;
		}
	}
}
