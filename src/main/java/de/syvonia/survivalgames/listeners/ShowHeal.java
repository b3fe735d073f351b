package de.syvonia.survivalgames.listeners;

import org.bukkit.entity.Player;

/**
 * Sends the killer's remaining health, drawn as hearts, to the player who died.
 */
public class ShowHeal {
	public static void Heal(Player p, Player death){
		String toPlayer = "";
		
		// One heart equals 2 health. An odd value ends with the half heart ❥; for example, 7
		// health gives three ❤ and then ❥.
		if (p.getHealth() % 2 != 0) {
			for (int i = 0; i < (p.getHealth() - 1) / 2; i++) {
				toPlayer = toPlayer + "§c❤";
			}
			toPlayer = toPlayer + "§c❥"; // Rest
		} else
			for (int i = 0; i < (p.getHealth() / 2); i++) {
				toPlayer = toPlayer + "§c❤";
			}

		// --- leere Herzen hinzufügen ---

		if (p.getHealth() % 2 != 0) {
			// Grey hearts fill the rest of the line up toward max health.
			for (int i = 0; i < (p.getMaxHealth() / 2) - (p.getHealth() / 2) - 2; i++) {

				toPlayer = toPlayer + "§7❤";
			}
			toPlayer = toPlayer + "§7❤";
		} else {
			for (int i = 0; i < (p.getMaxHealth() / 2) - (p.getHealth() / 2) - 1; i++) {

				toPlayer = toPlayer + "§7❤";
			}
			if (p.getHealth() != p.getMaxFireTicks())
				toPlayer = toPlayer + "§7❤";
		}
		
		
		
		death.sendMessage("§7[§bSky-PvP§7] §6Leben von §6" + p.getDisplayName() + "§8: " + toPlayer);
	}
}
