/*
 * Fills note blocks with random loot the first time a player in a running game right-clicks one,
 * and reopens the same stored inventory on every later click of that block. onChestOpen filters
 * the click by action, block type and game state. On a location's first use it calls registerLoot
 * to rebuild the item pool, samples that pool into a new 27-slot inventory and caches it in
 * chests. registerLoot must run before the sampling so that loot is filled and its random stack
 * sizes are freshly rolled. Game state, the alive collection and the random and item helpers all
 * come from the SurvivalGames.main instance.
 */
package de.syvonia.survivalgames.listeners;

import de.syvonia.survivalgames.main.GameState;
import de.syvonia.survivalgames.main.SurvivalGames;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestListener implements Listener{


	/**
	 * Maps each block location opened so far to its inventory. An entry is created once and is
	 * never replaced or removed in this class, so items players take out or put in stay that way
	 * for everyone who opens the block later. Location equality decides the key, so repeated
	 * clicks on one block find the same inventory.
	 */
	private HashMap<Location, Inventory> chests = new HashMap<>();
	/**
	 * Pool of candidate stacks, rebuilt by registerLoot before each new chest is filled. An item
	 * listed several times occupies several indices and so matches more of the random index
	 * results.
	 */
	private ArrayList<ItemStack> loot = new ArrayList<>();

	/**
	 * Runs for every interact event. Only right-clicks on a block pass the first check, so
	 * left-clicks and clicks into the air do nothing here.
	 */
	@EventHandler
	public void onChestOpen (final PlayerInteractEvent e){
		Player p = e.getPlayer();

		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			// getClickedBlock is not null for RIGHT_CLICK_BLOCK, which the outer check has already
			// ensured. Any block type other than a note block ends the handler.
			if(e.getClickedBlock().getType() == Material.NOTE_BLOCK){
				// During INGAME only players in the alive collection get through. In DEATHMATCH
				// the alive check is not applied, so any clicking player passes. In any other
				// state nothing happens, and this handler never cancels the event in any branch.
				if((SurvivalGames.main.alive.contains(e.getPlayer()) && SurvivalGames.main.state == GameState.INGAME) || (SurvivalGames.main.state == GameState.DEATHMATCH)){
					Inventory inv;
					// a chest is filled with random loot the first time it is opened
					if(!chests.containsKey(e.getClickedBlock().getLocation())) {
						// Rebuilding the pool here rerolls the bread and arrow amounts, so two
						// chests filled one after the other can get different stack sizes from the
						// same entry.
						registerLoot();
						// A null holder gives a standalone inventory that is not tied to the
						// clicked block; 27 slots show as three rows of nine. The string argument
						// is the window title.
						inv = Bukkit.createInventory(null, 27, "§eTruhe");

						// The loop condition calls rndInt again on every check, so the stopping
						// point is redrawn each pass instead of being fixed once. Example: if the
						// checks return 7, 5, 3 and 3, then i=0, 1 and 2 pass, and i=3 fails
						// against 3, giving three items.
						for (int i = 0; i < SurvivalGames.main.utils.rndInt(3, 9); i++) {
							// The slot index and the pool index are drawn independently, each with
							// size - 1 as the highest index, so the same slot can come up twice.
							// setItem on a filled slot replaces its stack. Example: slot draws 4,
							// 12, 4 leave two occupied slots, and the second item drawn for slot 4
							// is the one kept.
							inv.setItem(SurvivalGames.main.utils.rndInt(0, inv.getSize() - 1), loot.get(SurvivalGames.main.utils.rndInt(0, loot.size() - 1)));
						}
						// The inventory is stored before it is opened, so the next click at this
						// location skips filling and shows the same inventory with whatever
						// players left in it.
						chests.put(e.getClickedBlock().getLocation(), inv);
					}
					// The cached inventory object itself is opened, not a copy, so several players
					// can view and change the same contents at the same time.
					p.openInventory(chests.get(e.getClickedBlock().getLocation()));
				}
			}
		}
	}

	/**
	 * Clears and refills the pool in a fixed order. onChestOpen calls it before filling each new
	 * chest, and since it is public other code can call it too. The blank-line groups do not
	 * affect selection. Only how many indices an item occupies, compared with loot.size(), decides
	 * how many rndInt results pick it.
	 */
	public void registerLoot(){

		// Without clearing first, each new chest would append another full copy of the list, and
		// older stacks with earlier rolled amounts would stay selectable.
		loot.clear();

		// Each entry is built from a material and a stack amount through the utils helper, and it
		// happens at this call, not when a slot is filled.
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		// The bread amount is rolled once per rebuild. Every draw of this entry within one chest's
		// fill therefore gives the same amount, while the next chest gets a new roll.
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.GOLD_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.GOLD_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.GOLD_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_LEGGINGS, 1));
		// GOLDEN_APPLE is listed only here and once more further down, so it has far fewer indices
		// than the food entries repeated in nearly every group.
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_APPLE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		// Arrow amounts come from rndInt(4, 7) at build time. Each ARROW line rolls separately, so
		// different arrow entries in one pool can hold different counts.
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		// Entries that repeat an earlier line are separate list elements, and each one adds
		// another index that selects the same kind of item.
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.GOLD_LEGGINGS, 1));
		// DIAMOND_HELMET appears only here and once more further down, which keeps it among the
		// least often drawn entries.
		loot.add(SurvivalGames.main.utils.create(Material.DIAMOND_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_LEGGINGS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_LEGGINGS, 1));

		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		// The four chainmail pieces are listed together here and again later. Their position in
		// the list only sets their indices; only the number of copies changes their chance.
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_LEGGINGS, 1));

		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_LEGGINGS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		// The iron weapons and chestplate group recurs several times in the list, which raises
		// their share of draws compared with the two-copy diamond pieces.
		loot.add(SurvivalGames.main.utils.create(Material.IRON_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.IRON_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.GOLD_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.GOLD_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.GOLD_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_LEGGINGS, 1));
		// This is the second of the two GOLDEN_APPLE entries.
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_APPLE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.GOLD_LEGGINGS, 1));
		// This is the second of the two DIAMOND_HELMET entries.
		loot.add(SurvivalGames.main.utils.create(Material.DIAMOND_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		// Plain DIAMOND has exactly two entries, this one and one further down, and it is placed
		// as a stack of one like the gear around it.
		loot.add(SurvivalGames.main.utils.create(Material.DIAMOND, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_LEGGINGS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		// DIAMOND_CHESTPLATE has two entries, this one and one further down. Each copy adds one
		// index out of the whole pool.
		loot.add(SurvivalGames.main.utils.create(Material.DIAMOND_CHESTPLATE, 1));

		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		// Leather pieces appear in several groups, so together they take many more indices than
		// any single diamond item.
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.LEATHER_LEGGINGS, 1));

		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.DIAMOND, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_BOOTS, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_HELMET, 1));
		loot.add(SurvivalGames.main.utils.create(Material.CHAINMAIL_LEGGINGS, 1));
		// This is the second DIAMOND_CHESTPLATE entry. Removing either copy would halve its number
		// of matching indices.
		loot.add(SurvivalGames.main.utils.create(Material.DIAMOND_CHESTPLATE, 1));

		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		loot.add(SurvivalGames.main.utils.create(Material.IRON_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.IRON_CHESTPLATE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));

		// The food and basic-tool pattern repeated in this last group adds to the already large
		// share of GOLDEN_CARROT, BREAD and STONE_AXE entries.
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.APPLE, 3));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_SWORD, 1));
		loot.add(SurvivalGames.main.utils.create(Material.WOOD_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
		loot.add(SurvivalGames.main.utils.create(Material.STONE_AXE, 1));
		loot.add(SurvivalGames.main.utils.create(Material.BOW, 1));
		loot.add(SurvivalGames.main.utils.create(Material.ARROW, SurvivalGames.main.utils.rndInt(4, 7)));
		loot.add(SurvivalGames.main.utils.create(Material.COOKED_FISH, 3));
		loot.add(SurvivalGames.main.utils.create(Material.BREAD, SurvivalGames.main.utils.rndInt(1,5)));
		// The final add fixes loot.size(), which onChestOpen uses for its highest pool index.
		// Adding or removing any entry changes every item's share of draws without any change
		// elsewhere.
		loot.add(SurvivalGames.main.utils.create(Material.GOLDEN_CARROT, 1));
	}
}
