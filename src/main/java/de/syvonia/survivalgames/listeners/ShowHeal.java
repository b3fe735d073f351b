/*
 * Sends the dead player one chat line drawing the killer's health as hearts: a full heart per 2
 * health, a half heart for an odd remainder, then grey hearts.
 */
package de.syvonia.survivalgames.listeners;

import org.bukkit.entity.Player;

public class ShowHeal {
	public static void Heal(Player p, Player dead){
		String toPlayer = "";
		// Counted in whole half hearts, rounded up as the game shows them; 7.5 health counts as 8.
		double health = Math.ceil(p.getHealth());
		
		if (health % 2 != 0) {
			for (int i = 0; i < (health - 1) / 2; i++) {
				toPlayer = toPlayer + "§c❤";
			}
			toPlayer = toPlayer + "§c❥"; // Rest
		} else
			for (int i = 0; i < (health / 2); i++) {
				toPlayer = toPlayer + "§c❤";
			}

		// --- leere Herzen hinzufügen ---

		if (health % 2 != 0) {
			// For 7 health out of 20, the first part draws 3 full hearts and 1 half; this loop
			// runs while i < 10 - 3.5 - 2, giving 5 grey, and the next check adds 1 more, so 10
			// hearts in all.
			for (int i = 0; i < (p.getMaxHealth() / 2) - (health / 2) - 2; i++) {

				toPlayer = toPlayer + "§7❤";
			}
			if (health != p.getMaxHealth() - 1)
				toPlayer = toPlayer + "§7❤";
		} else {
			for (int i = 0; i < (p.getMaxHealth() / 2) - (health / 2) - 1; i++) {

				toPlayer = toPlayer + "§7❤";
			}
			if (health != p.getMaxFireTicks())
				toPlayer = toPlayer + "§7❤";
		}
		
		
		
		dead.sendMessage("§7[§bSky-PvP§7] §6Leben von §6" + p.getDisplayName() + "§8: " + toPlayer);
	}
}
