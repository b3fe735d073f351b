/*
 * Handles player deaths and respawns during a round. On death the player becomes a spectator and
 * leaves the shared alive set, and the death message is built from the lastdmg map that
 * StuffListener fills. Every sidebar is then redrawn through OnlineListener.setBoard. Stats go to
 * MySQLStats in a task delayed by 10 ticks. Both handlers call winde() on the plugin instance, and
 * a respawned player gets a teleporter compass and flight.
 */
package de.syvonia.survivalgames.listeners;

import de.syvonia.survivalgames.main.SurvivalGames;
import de.syvonia.survivalgames.mysql.MySQLStats;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class DeathListener implements Listener {

	/**
	 * Kill counts keyed by Player, seeded with 0 in OnlineListener.onJoin and removed in
	 * OnlineListener.onLeave.
	 */
	public static HashMap<Player, Integer> kills = new HashMap<>();

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		final Player p = e.getEntity();

		Bukkit.getScheduler().scheduleAsyncDelayedTask(SurvivalGames.main, new Runnable() {

			@Override
			public void run() {
				// With a player killer, the victim gets a death, the killer gets a kill, and the
				// victim is shown the killer's remaining hearts; any other death only adds the
				// death.
				if (p.getKiller() instanceof Player) {
					MySQLStats.addDeaths(p.getUniqueId().toString(), 1);
					MySQLStats.addKills(p.getKiller().getUniqueId().toString(), 1);

					ShowHeal.Heal(p.getKiller(), p);
				} else {
					MySQLStats.addDeaths(p.getUniqueId().toString(), 1);
				}
			}
		}, 10);
		p.setGameMode(GameMode.SPECTATOR);
		// Only players still in alive get a message; the removal comes first, so with 5 alive
		// before this death the broadcast says 4.
		if (SurvivalGames.main.alive.contains(p)) {
			SurvivalGames.main.alive.remove(p);
			if (SurvivalGames.main.lastdmg.containsKey(p)) {
				e.setDeathMessage(SurvivalGames.pr + "§6" + p.getDisplayName() + " §awurde von §6"
						+ SurvivalGames.main.lastdmg.get(p).getDisplayName() + "§a getötet!");

				Bukkit.broadcastMessage(
						SurvivalGames.pr + "§aEs Leben noch §6" + SurvivalGames.main.alive.size() + " §aSpieler");
			} else {
				e.setDeathMessage(
						SurvivalGames.pr + p.getDisplayName() + " §aist Gestorben!");
			}

			// The remaining players stop seeing the new spectator, while the spectator is shown
			// everyone online.
			for (Player alive : SurvivalGames.main.alive) {
				alive.hidePlayer(p);
				
			}
			for(Player all : Bukkit.getOnlinePlayers()){
				p.showPlayer(all);
			}

		} else {
			// Deaths of players already outside alive produce no message at all.
			e.setDeathMessage(null);

		}
		for (Player all : Bukkit.getOnlinePlayers()) {
			OnlineListener.setBoard(all);
		}
		SurvivalGames.main.winde();
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		final Player p = e.getPlayer();
		p.setGameMode(GameMode.SPECTATOR);
		SurvivalGames.main.alive.remove(p);
		ItemStack compass = new ItemStack(Material.COMPASS, 1);
		ItemMeta meta = compass.getItemMeta();
		meta.setDisplayName("§bTeleporter");

		compass.setItemMeta(meta);
		p.getInventory().addItem(compass);
		p.setAllowFlight(true);
		p.setFlying(true);
		SurvivalGames.main.winde();
		double x = 0.5, y = 5, z = 0.5;
		// normalize() turns (0.5, 5, 0.5) into a unit vector with X and Z of about 0.099, and Y is
		// then replaced by 10, so the player is launched almost straight up.
		Vector v = new Vector(x, y, z).normalize().setY(y + 5);
		p.setVelocity(v);
		Bukkit.getScheduler().scheduleSyncDelayedTask(SurvivalGames.main, new Runnable() {
			@Override
			public void run() {
				// When exactly one player is left alive, lm.mapTeleport() runs and every online
				// player is put back into alive and made visible again; specTeleport() is called
				// once per online player.
				if (SurvivalGames.main.alive.size() == 1) {
					SurvivalGames.main.lm.mapTeleport();
					for (Player all : Bukkit.getOnlinePlayers()) {
						SurvivalGames.main.alive.add(all);
						SurvivalGames.main.lm.specTeleport();			
						all.showPlayer(p);
						p.showPlayer(all);
						for(Player alive : SurvivalGames.main.alive){
							alive.showPlayer(all);
						}
					}
					return;
				}
			}

		}, 10);

	}
}
