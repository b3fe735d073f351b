// Stand-in for the Bukkit API: a block reads and writes its type in its world's block map.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public Material getType() {
		return location.getWorld().blocks.getOrDefault(location, Material.AIR);
	}

	public void setType(Material type) {
		location.getWorld().blocks.put(location, type);
	}
}
