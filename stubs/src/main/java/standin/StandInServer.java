// Stand-in for a Bukkit server, written for this project: it loads a plug-in the way a server
// does, keeps the worlds, players, scheduler and event handlers, and turns typed lines into
// players' actions (the lines are listed in the README). It holds no game logic: each line
// becomes one event or command for the plug-in. What players would see is printed, colour codes
// left out.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public final Map<String, World> worlds = new LinkedHashMap<>();
	public final Map<String, Player> players = new LinkedHashMap<>();
	/** The names of everyone who has joined, by UUID. */
	public final Map<UUID, String> names = new HashMap<>();
	public final Set<String> ops = new HashSet<>();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final PluginManager pluginManager = new PluginManager();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	/** The server's console, which has every permission. */
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final PrintStream out;
	private JavaPlugin plugin;
	private boolean running = true;

	public StandInServer(PrintStream out) {
		this.out = out;
		worlds.put("world", new World("world"));
		Bukkit.setServer(this);
	}

	/** Starts a server in the working folder with the plug-in jar named first, then takes lines. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; server.running && (line = in.readLine()) != null;) {
			if (!line.isBlank() && !line.startsWith("#")) {
				out.println("> " + line);
				try {
					server.handle(line);
				} catch (RuntimeException e) {
					out.println("Cannot do that: " + e);
				}
			}
		}
		System.exit(0);
	}

	/**
	 * What a server does at start: reads plugin.yml from the jar (or classes folder), creates its
	 * main class, registers its commands and enables it.
	 */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new PluginCommand(name.toString()));
		}
		plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(description.get("name").toString(), loader, commands);
		plugin.onEnable();
		return plugin;
	}

	public void print(String text) {
		out.println(text.replaceAll("§.", ""));
	}

	/** Sends a message to every player; null sends nothing. */
	public void broadcast(String message) {
		if (message != null) {
			print("[all] " + message);
		}
	}

	public void report(Throwable e) {
		print("Error in the plug-in: " + e);
		e.printStackTrace();
	}

	public void shutdown() {
		if (running) {
			running = false;
			plugin.onDisable();
			print("Server shut down");
		}
	}

	public OfflinePlayer offline(UUID id, String name) {
		return new OfflinePlayer() {
			public String getName() {
				return name;
			}

			public UUID getUniqueId() {
				return id;
			}
		};
	}

	/** Carries out one typed line. */
	public void handle(String line) {
		String[] w = line.trim().split("\\s+");
		if (w.length > 1 && w[1].startsWith("/")) {
			command(w[0].equals("console") ? console : players.get(w[0]), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			return;
		}
		Player p = w.length > 1 ? players.get(w[1]) : null;
		switch (w[0]) {
		case "join":
			join(w[1]);
			break;
		case "quit":
			broadcast(call(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game")).getQuitMessage());
			players.remove(p.getName());
			break;
		case "op":
			ops.add(w[1]);
			break;
		case "chat":
			// Unlike Bukkit's chat event, this one carries no message, so handlers cannot change
			// the printed text. They can only cancel it.
			if (allowed(p, "chat", new PlayerChatEvent(p))) {
				print("<" + p.getName() + "> " + line.trim().split("\\s+", 3)[2]);
			}
			break;
		case "move":
			Location from = p.location;
			PlayerMoveEvent move = new PlayerMoveEvent(p, from.clone(), at(w, 2, p.getWorld()));
			// a handler's teleport puts the player elsewhere
			if (allowed(p, "move", move) && p.location == from) {
				p.location = move.getTo();
			}
			break;
		case "world":
			worlds.put(w[1], new World(w[1]));
			break;
		case "block":
			at(w, 1, worlds.get("world")).getBlock().setType(Material.valueOf(w[4]));
			break;
		case "click":
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, hand(p), at(w, 2, p.getWorld()).getBlock()));
			break;
		case "use":
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, hand(p), null));
			break;
		case "pick":
			Inventory open = p.open;
			int slot = Integer.parseInt(w[2]);
			ItemStack picked = open.getItem(slot);
			if (allowed(p, "pick " + picked, new InventoryClickEvent(p, open, slot)) && picked != null) {
				open.setItem(slot, null);
				p.getInventory().addItem(picked);
			}
			break;
		case "hit":
			Player target = players.get(w[2]);
			if (allowed(p, "hit " + target.getName(), new EntityDamageByEntityEvent(p, target))) {
				target.killer = p;
				// Damage comes straight off health, with no armour and with no amount or cause on
				// the event. A Bukkit server lets handlers change the damage.
				target.setHealth(Math.max(0, target.getHealth() - (w.length > 3 ? Double.parseDouble(w[3]) : 1)));
			}
			break;
		case "kill":
			p.killer = w.length > 2 ? players.get(w[2]) : null;
			p.setHealth(0);
			break;
		case "respawn":
			call(new PlayerRespawnEvent(p));
			p.setHealth(p.getMaxHealth());
			p.setFoodLevel(20);
			// Always the main world's spawn, where a Bukkit server would use any respawn location
			// a handler set on the event.
			p.teleport(worlds.get("world").getSpawnLocation());
			break;
		case "drop":
			ItemStack dropped = hand(p);
			if (allowed(p, "drop", new PlayerDropItemEvent(p)) && dropped != null) {
				p.getInventory().setItem(Arrays.asList(p.getInventory().getContents()).indexOf(dropped), null);
				p.getWorld().entities.add(new Item(p.getLocation(), dropped));
			}
			break;
		case "pickup":
			// Takes the world's first dropped item wherever it lies, where a Bukkit server lets
			// players pick up only items near them.
			Item item = (Item) p.getWorld().entities.stream().filter(e -> e instanceof Item).findFirst().orElse(null);
			if (allowed(p, "pickup", new PlayerPickupItemEvent(p)) && item != null) {
				item.remove();
				p.getInventory().addItem(item.getItemStack());
			}
			break;
		case "hunger":
			if (allowed(p, "hunger", new FoodLevelChangeEvent(p))) {
				p.setFoodLevel(p.getFoodLevel() - 1);
			}
			break;
		case "break":
			Block broken = at(w, 2, p.getWorld()).getBlock();
			if (allowed(p, "break", new BlockBreakEvent())) {
				broken.setType(Material.AIR);
			}
			break;
		case "place":
			Block placed = at(w, 2, p.getWorld()).getBlock();
			if (allowed(p, "place", new BlockPlaceEvent())) {
				placed.setType(hand(p) == null ? Material.STONE : hand(p).getType());
			}
			break;
		case "ping":
			ServerListPingEvent ping = call(new ServerListPingEvent("A Minecraft Server", 20));
			print("ping: " + ping.getMotd() + " (" + players.size() + "/" + ping.getMaxPlayers() + ")");
			break;
		case "wait":
			// Ticks pass only here. A Bukkit server ticks 20 times a second on its own, but here
			// scheduled tasks wait until a wait line comes.
			for (long ticks = Math.round(Double.parseDouble(w[1]) * 20); ticks > 0 && running; ticks--) {
				scheduler.tick();
			}
			break;
		case "show":
			print(p.getName() + " at " + p.location + ", " + p.getGameMode() + ", health " + p.getHealth() + ", food "
					+ p.getFoodLevel() + ", level " + p.getLevel() + (p.isFlying() ? ", flying" : ""));
			print("  " + p.getInventory());
			print("  board " + (p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR)));
			StringJoiner unseen = new StringJoiner(", ", "  cannot see [", "]");
			players.values().stream().filter(other -> !p.canSee(other)).forEach(other -> unseen.add(other.getName()));
			print(unseen.toString());
			break;
		default:
			print("Unknown line: " + line);
		}
	}

	private void join(String name) {
		Player p = new Player(name, worlds.get("world").getSpawnLocation());
		PlayerLoginEvent login = call(new PlayerLoginEvent(p));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print(name + " kicked: " + login.getKickMessage());
			return;
		}
		players.put(name, p);
		names.put(p.getUniqueId(), name);
		broadcast(call(new PlayerJoinEvent(p, "§e" + name + " joined the game")).getJoinMessage());
	}

	/** The executor's false sends the usage, as a server does. */
	private void command(CommandSender p, String label, String[] args) {
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null || command.getExecutor() == null) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(p, command, label, args)) {
				// Bukkit sends the usage text from plugin.yml here. This server sends only /label,
				// which matches Bukkit's default usage.
				p.sendMessage("/" + label);
			}
		} catch (RuntimeException e) {
			report(e);
		}
	}

	/** A player's health has reached 0: the player dies. */
	public void died(Player p) {
		Player killer = p.getKiller();
		String message = p.getName() + (killer == null ? " died" : " was slain by " + killer.getName());
		// Unlike a Bukkit server, death drops nothing: the inventory stays as it was until a
		// handler changes it.
		broadcast(call(new PlayerDeathEvent(p, message)).getDeathMessage());
	}

	private <T extends Event> T call(T event) {
		return pluginManager.callEvent(event);
	}

	/** Hands the event to the plug-in and prints whether it was cancelled. */
	private boolean allowed(Player p, String action, Event event) {
		call(event);
		print(p.getName() + " " + action + (event.isCancelled() ? " cancelled" : " allowed"));
		return !event.isCancelled();
	}

	/** The item in the player's hand: the first item of the inventory. */
	private static ItemStack hand(Player p) {
		return Arrays.stream(p.getInventory().getContents()).filter(i -> i != null).findFirst().orElse(null);
	}

	/** The place at w[i], w[i + 1], w[i + 2], in the world named at w[5] or else the given one. */
	private Location at(String[] w, int i, World world) {
		World in = w.length > 5 ? worlds.get(w[5]) : world;
		if (in == null) {
			throw new IllegalArgumentException("no world " + w[5]);
		}
		return new Location(in, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}
}
