// Stand-in for the Bukkit API: a thing with a place in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
	/** Where the entity stands; the stand-in server moves it. */
	public Location location;

	protected Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void remove() {
		getWorld().entities.remove(this);
	}
}
