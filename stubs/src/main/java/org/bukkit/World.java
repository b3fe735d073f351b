// Stand-in for the Bukkit API: a world is its name, its placed blocks and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;

public class World {
	private final String name;
	public final Map<Location, Material> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The stand-in writes no world files, so there is nothing to save. */
	public void setAutoSave(boolean value) {
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public Location getSpawnLocation() {
		// Fixed here; Bukkit returns the world's spawn.
		return new Location(this, 0, 64, 0);
	}
}
