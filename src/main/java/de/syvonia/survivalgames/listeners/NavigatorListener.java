/*
 * Opens a 27-slot view titled §bTeleporter when a player uses a compass with exactly that display
 * name. The view holds one skull for each player in SurvivalGames.main.alive, named after that
 * player, and a click on a skull teleports the clicker to the online player of that name. onClick
 * recognises the view only by its title.
 */
package de.syvonia.survivalgames.listeners;

import de.syvonia.survivalgames.main.SurvivalGames;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The spectators' Teleporter compass: it lists the alive players, and a click on one teleports the
 * spectator to that player.
 */
public class NavigatorListener implements Listener {

	@EventHandler
	public void onUse(PlayerInteractEvent e) {
		ItemStack item = e.getItem();
		if (item != null && item.getType() == Material.COMPASS && "§bTeleporter".equals(item.getItemMeta().getDisplayName())) {
			Inventory inv = Bukkit.createInventory(null, 27, "§bTeleporter");
			// Skulls fill the first free slots in list order, so with A and then B alive they sit
			// in slots 0 and 1.
			for (Player alive : SurvivalGames.main.alive) {
				ItemStack head = SurvivalGames.main.utils.create(Material.SKULL_ITEM, 1);
				ItemMeta meta = head.getItemMeta();
				meta.setDisplayName(alive.getName());
				head.setItemMeta(meta);
				inv.addItem(head);
			}
			e.getPlayer().openInventory(inv);
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (e.getInventory().getTitle().equals("§bTeleporter")) {
			// the list is no chest: its items stay where they are
			e.setCancelled(true);
			ItemStack item = e.getCurrentItem();
			// An empty slot, or a name that is no longer online, gives no target, so the click is
			// only cancelled.
			Player target = item == null ? null : Bukkit.getPlayer(item.getItemMeta().getDisplayName());
			if (target != null) {
				Player p = (Player) e.getWhoClicked();
				p.closeInventory();
				p.teleport(target.getLocation());
			}
		}
	}
}
