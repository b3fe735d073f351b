// Stand-in for the Bukkit API: an online player of an offline-mode server. What the player would
// see (messages, teleports, game modes, opened inventories) is printed by the stand-in server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends Entity implements OfflinePlayer, CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<Player> hidden = new HashSet<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private double maxHealth = 20;
	private int foodLevel = 20;
	private int level;
	private boolean allowFlight;
	private boolean flying;
	private Scoreboard scoreboard;
	/** The player who hit this one last, set by the server. */
	public Player killer;
	/** The inventory the player has open, or null. */
	public Inventory open;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return Bukkit.getOfflinePlayer(name).getUniqueId();
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/** Ops have every permission, everyone else none. */
	@Override
	public boolean hasPermission(String permission) {
		// The argument is ignored; Bukkit checks each permission and its default.
		return Bukkit.getServer().ops.contains(name);
	}

	public void teleport(Location to) {
		location = to.clone();
		Bukkit.getServer().print(name + " -> " + to);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		Bukkit.getServer().print(name + " game mode " + mode);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		// Bukkit throws when flight is not allowed; this stub does not check.
		this.flying = flying;
	}

	public double getHealth() {
		return health;
	}

	/** Health falling to 0 kills the player. */
	public void setHealth(double health) {
		// Bukkit throws for health outside 0 to the maximum; any value is kept here.
		boolean dies = this.health > 0 && health <= 0;
		this.health = health;
		if (dies) {
			Bukkit.getServer().died(this);
		}
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public int getMaxFireTicks() {
		return 20;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** The stand-in shows the level alone. */
	public void setExp(float exp) {
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/** The stand-in has no sound. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	/** The stand-in has no physics. */
	public void setVelocity(Vector velocity) {
	}

	public Player getKiller() {
		return killer;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		Bukkit.getServer().print(name + " opens " + inventory);
	}

	public void closeInventory() {
		open = null;
	}
}
