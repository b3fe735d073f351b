package de.syvonia.survivalgames.listeners;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Utils {
	private Random random = new Random();

	/**
	 * A random number from min to max, both ends included.
	 */
	public int rndInt(int min, int max) {
		// For example, 3 to 5 gives 3 + nextInt(3), so 3, 4 or 5. If max is below min, the bound
		// is 0 or less and nextInt throws.
		return min + random.nextInt(max - min + 1);
	}

	public ItemStack create(Material material, int amount) {
		return new ItemStack(material, amount);
	}
}
