// Stand-in for the Bukkit API: static access to the one running stand-in server.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.StandInServer;

public final class Bukkit {
	private static StandInServer server;

	private Bukkit() {
	}

	public static StandInServer getServer() {
		return server;
	}

	public static void setServer(StandInServer server) {
		Bukkit.server = server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.players.values());
	}

	/**
	 * This matches exact names only, while Bukkit's getPlayer also finds an online player by a
	 * case-insensitive name prefix.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(server.worlds.values());
	}

	/** Null for an unknown name; a null name throws, as on a real server. */
	public static World getWorld(String name) {
		return server.worlds.get(Objects.requireNonNull(name));
	}

	/** Offline mode: the UUID comes from the name. */
	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.offline(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return server.offline(id, server.names.get(id));
	}

	public static void broadcastMessage(String message) {
		server.broadcast(message);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	/**
	 * The owner is ignored here, while Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static void shutdown() {
		server.shutdown();
	}
}
