/*
 * Handles join, login, chat, server-list ping, movement and quit, steering each by the game state
 * on SurvivalGames.main. In LOBBY, joiners enter the shared alive set, go to the lobby location,
 * are reset and registered for stats, and the lobby countdown starts when the online count reaches
 * min. In any other state, joiners are kept out of alive, hidden from alive players and given a
 * teleporter compass and flight. setBoard rebuilds a sidebar per player and is rerun for everyone
 * after joins and quits and by DeathListener.
 */
package de.syvonia.survivalgames.listeners;

import de.syvonia.survivalgames.main.GameState;
import de.syvonia.survivalgames.main.SurvivalGames;
import de.syvonia.survivalgames.mysql.MySQLStats;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class OnlineListener implements Listener {
	public static SurvivalGames main;
	public File file = new File("plugins//survivalgames//loc.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Every joiner starts at 0 kills whatever the state, so rejoining resets the count.
		DeathListener.kills.put(p, 0);
		if (SurvivalGames.main.state != GameState.LOBBY) {
			// Outside the lobby, holders of spec.use join in creative mode and others in spectator
			// mode; either way they stay out of alive and no join message is shown.
			if (p.hasPermission("spec.use")) {
				p.setGameMode(GameMode.CREATIVE);
				SurvivalGames.main.alive.remove(p);
				e.setJoinMessage(null);
			} else {
				p.setGameMode(GameMode.SPECTATOR);
				SurvivalGames.main.alive.remove(p);
				e.setJoinMessage(null);
			}

		}
		if (SurvivalGames.main.state != GameState.LOBBY) {

			// Hidden from every alive player, so late joiners can watch without being seen.
			for (Player alive : SurvivalGames.main.alive) {
				alive.hidePlayer(p);
			}
			ItemStack compass = new ItemStack(Material.COMPASS, 1);
			ItemMeta meta = compass.getItemMeta();
			meta.setDisplayName("§bTeleporter");

			compass.setItemMeta(meta);
			p.getInventory().addItem(compass);
			p.setAllowFlight(true);
			p.setFlying(true);
		} else {
			p.setGameMode(GameMode.SURVIVAL);

			// The contains check keeps a rejoin from adding a duplicate, and the join message's
			// count already includes this player, e.g. the third joiner sees 3 out of max.
			if (!SurvivalGames.main.alive.contains(p)) {
				SurvivalGames.main.alive.add(p);
			}

			e.setJoinMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Betreten §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");

			p.teleport(SurvivalGames.main.lm.getLocation("lobby"));
			clear(p);
			// Equality means the countdown is started once, when the online count reaches min
			// exactly; later joins above min do not call it again.
			if (Bukkit.getOnlinePlayers().size() == SurvivalGames.main.min) {
				SurvivalGames.main.cd.startLobbyCD();
			}

			setBoard(e.getPlayer());

			// Armor, max health, food and health are all reset so each player enters the round in
			// the same state, and createPlayer registers the UUID for stats.
			p.getInventory().setArmorContents(null);
			p.setMaxHealth(20D);

			p.setFoodLevel(20);
			p.setHealth(20D);
			MySQLStats.createPlayer(p.getUniqueId().toString());
		}
		// Redrawn for every online player, because the alive count on each board has changed.
		for (Player all : Bukkit.getOnlinePlayers()) {
			setBoard(all);
		}
	}

	/**
	 * Builds a brand new scoreboard on each call instead of editing an old one, so every value is
	 * current. Lines show in descending score, 8 at the top to 0 at the bottom. The spacer lines
	 * use different strings because entries with identical text would merge into one line. The map
	 * line is the name of the world the player is standing in.
	 */
	public static void setBoard(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		// Registering the same objective name twice on one board throws, which a fresh board per
		// call avoids.
		Objective obj = board.registerNewObjective("bbb", "ccc");
		obj.setDisplayName(SurvivalGames.main.getConfig().getString("server"));
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.getScore("§c§a§f").setScore(8);
		obj.getScore("§6Spieler§7:   ").setScore(7);
		obj.getScore("§a" + SurvivalGames.main.alive.size()).setScore(6);
		obj.getScore("§c§f").setScore(5);
		obj.getScore("§6Map§7:   ").setScore(4);
		obj.getScore(p.getLocation().getWorld().getName()).setScore(3);
		obj.getScore("§c").setScore(2);
		obj.getScore("§6Teams§7:   ").setScore(1);
		obj.getScore(SurvivalGames.main.getConfig().getString("teams")).setScore(0);
		

		p.setScoreboard(board);

	}

	private void clear(Player p) {
		p.getInventory().clear();
	}

	@EventHandler
	public void onChat(PlayerChatEvent e) {
		// Alive players may always chat. Others are muted in INGAME, DEATHMATCH, WARTEN and
		// STARTDEATHMATCH and allowed in RESTARTING; in LOBBY the event is left as it arrived.
		if (SurvivalGames.main.alive.contains(e.getPlayer())) {
			e.setCancelled(false);
		} else {
			if (SurvivalGames.main.state == GameState.INGAME) {
				e.setCancelled(true);

			}
			if (SurvivalGames.main.state == GameState.DEATHMATCH) {
				e.setCancelled(true);
			}
			if (SurvivalGames.main.state == GameState.WARTEN) {
				e.setCancelled(true);
			}
			if (SurvivalGames.main.state == GameState.STARTDEATHMATCH) {
				e.setCancelled(true);
			}
			if (SurvivalGames.main.state == GameState.RESTARTING) {
				e.setCancelled(false);
			}
		}

	}

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		// Outside the lobby, a logging-in player is taken out of alive, hidden and given the
		// compass and flight before joining.
		if (SurvivalGames.main.state != GameState.LOBBY) {
			Player p = e.getPlayer();

			if (SurvivalGames.main.state != GameState.LOBBY) {
				SurvivalGames.main.alive.remove(p);
			}

			for (Player alive : SurvivalGames.main.alive) {
				alive.hidePlayer(p);
			}
			ItemStack compass = new ItemStack(Material.COMPASS, 1);
			ItemMeta meta = compass.getItemMeta();
			meta.setDisplayName("§bTeleporter");

			compass.setItemMeta(meta);
			p.getInventory().addItem(compass);
			p.setAllowFlight(true);
			p.setFlying(true);
		} else {
			// In LOBBY the login is refused once alive holds max or more, e.g. with max 12 and 12
			// alive the thirteenth player is refused.
			if (SurvivalGames.main.alive.size() >= SurvivalGames.main.max) {
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§cDas Spiel ist voll!");

			}
		}
	}

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		// The server list shows max as the slot count and one MOTD per state; WARTEN and
		// STARTDEATHMATCH set none, so the default stays.
		e.setMaxPlayers(SurvivalGames.main.max);
		if (SurvivalGames.main.state == GameState.LOBBY) {
			e.setMotd("§7[§6Lobby§7]");
		} else if (SurvivalGames.main.state == GameState.INGAME) {
			e.setMotd("§7[§6InGame§7]");
		} else if (SurvivalGames.main.state == GameState.DEATHMATCH) {
			e.setMotd("§7[§6DeathMatch§]!");
		} else if (SurvivalGames.main.state == GameState.RESTARTING) {
			e.setMotd("§4RESTARTING!");
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (SurvivalGames.main.state == GameState.WARTEN) {
			Player p = e.getPlayer();
			Location to = e.getTo();
			Location from = e.getFrom();
			// During WARTEN, horizontal movement is undone by teleporting back to the previous
			// spot; head turns and changes in height alone pass, so players can look around but
			// not walk away.
			if (from.getX() != to.getX() || from.getZ() != to.getZ()) {
				if (SurvivalGames.main.state == GameState.WARTEN)
					p.teleport(from);

			}
		}
		if (SurvivalGames.main.state == GameState.INGAME) {
			e.setCancelled(false);
		}
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Whether the player was alive, read before the removals below.
		boolean wasAlive = SurvivalGames.main.alive.contains(p);
		SurvivalGames.main.alive.remove(p);
		DeathListener.kills.remove(p);
		SurvivalGames.main.troll.remove(p);
		// In INGAME, WARTEN, DEATHMATCH and STARTDEATHMATCH, a player who was alive is set to 0
		// health on quit so the departure counts as a death. Every branch of the four if/else
		// pairs sets the same quit message, so only the setHealth call depends on state. The count
		// shown already excludes the leaver.
		if (SurvivalGames.main.state == GameState.INGAME) {

			if (wasAlive) {
				SurvivalGames.main.alive.remove(p);
				p.setHealth(0D);
			}

			e.setQuitMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Verlassen §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");
			SurvivalGames.main.alive.remove(p);
		}else{
			e.setQuitMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Verlassen §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");
			SurvivalGames.main.alive.remove(p);
		}
		if (SurvivalGames.main.state == GameState.WARTEN) {
			if (wasAlive) {
				SurvivalGames.main.alive.remove(p);
				p.setHealth(0D);
			}

			e.setQuitMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Verlassen §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");
			SurvivalGames.main.alive.remove(p);
		}else{
			e.setQuitMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Verlassen §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");
			SurvivalGames.main.alive.remove(p);
		}
		if (SurvivalGames.main.state == GameState.DEATHMATCH) {
			if (wasAlive) {
				SurvivalGames.main.alive.remove(p);
				p.setHealth(0D);
			}

			e.setQuitMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Verlassen §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");
			SurvivalGames.main.alive.remove(p);
		}else{
			e.setQuitMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Verlassen §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");
			SurvivalGames.main.alive.remove(p);
		}
		if (SurvivalGames.main.state == GameState.STARTDEATHMATCH) {
			if (wasAlive) {
				SurvivalGames.main.alive.remove(p);
				p.setHealth(0D);
			}

			e.setQuitMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Verlassen §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");
			SurvivalGames.main.alive.remove(p);
		}else{
			e.setQuitMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §ahat den Server Verlassen §7("
					+ "§6" + SurvivalGames.main.alive.size() + "§7/§6" + SurvivalGames.main.max + "§7)");
			SurvivalGames.main.alive.remove(p);
		}
		SurvivalGames.main.winde();
		// Every board is redrawn to show the lower alive count.
		for (Player all : Bukkit.getOnlinePlayers()) {
			setBoard(all);
		}

	}

}
