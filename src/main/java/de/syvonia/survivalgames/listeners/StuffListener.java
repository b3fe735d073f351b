/*
 * Allows or blocks world interactions by game state and by whether the player is in the shared
 * alive set. Block breaking and placing are always cancelled. Each handler runs its checks in
 * sequence, and the last matching setCancelled wins, so a later state check can undo the alive
 * check. Hits between players in the fight states are stored in lastdmg for DeathListener's death
 * message.
 */
package de.syvonia.survivalgames.listeners;

import de.syvonia.survivalgames.main.GameState;
import de.syvonia.survivalgames.main.SurvivalGames;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class StuffListener implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		
		// Non-alive players cannot drop items, except in INGAME and DEATHMATCH, where the later
		// check sets the event back to allowed; in STARTDEATHMATCH the alive check stands.
		if(!SurvivalGames.main.alive.contains(e.getPlayer())){
			e.setCancelled(true);
		}if(SurvivalGames.main.state==GameState.LOBBY){
			e.setCancelled(true);
		}if(SurvivalGames.main.state==GameState.WARTEN){
			e.setCancelled(true);
		}if(SurvivalGames.main.state==GameState.INGAME){
			e.setCancelled(false);
		}if(SurvivalGames.main.state==GameState.DEATHMATCH){
			e.setCancelled(false);
		}if(SurvivalGames.main.state==GameState.RESTARTING){
			e.setCancelled(true);
		}
	}
	
	
	

	@EventHandler
	public void onFood(FoodLevelChangeEvent e){
		// Hunger is frozen for non-alive players, and for everyone in LOBBY and WARTEN.
		if(!SurvivalGames.main.alive.contains(e.getEntity())){
			e.setCancelled(true);
		}if(SurvivalGames.main.state==GameState.LOBBY){
			e.setCancelled(true);
		}if(SurvivalGames.main.state==GameState.WARTEN){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onPickup(PlayerPickupItemEvent  e){
		// Pickup is cancelled for non-alive players and in LOBBY, but the WARTEN, INGAME,
		// DEATHMATCH and RESTARTING checks allow it again for everyone, so the alive check only
		// has effect in STARTDEATHMATCH.
		if(!SurvivalGames.main.alive.contains(e.getPlayer())){
			e.setCancelled(true);
		}
		if(SurvivalGames.main.state==GameState.LOBBY){
			e.setCancelled(true);
		}
		if(SurvivalGames.main.state==GameState.WARTEN){
			e.setCancelled(false);
		}if(SurvivalGames.main.state==GameState.INGAME){
			e.setCancelled(false);
		}if(SurvivalGames.main.state==GameState.DEATHMATCH){
			e.setCancelled(false);
		}if(SurvivalGames.main.state==GameState.RESTARTING){
			e.setCancelled(false);
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e){
		// Entities outside alive take no damage, and that includes every entity that is not a
		// player; in LOBBY and WARTEN nobody takes damage.
		if(!SurvivalGames.main.alive.contains(e.getEntity())){
			e.setCancelled(true);
		}
		if(SurvivalGames.main.state==GameState.LOBBY){
			e.setCancelled(true);
		}
		if(SurvivalGames.main.state==GameState.WARTEN){
			e.setCancelled(true);
		}
		
	}
	
	
	
	
	@EventHandler
	public void onEntDmgByEnt(EntityDamageByEntityEvent e){
		if(!SurvivalGames.main.alive.contains(e.getEntity())){
			e.setCancelled(true);
		}
		
		// In INGAME, DEATHMATCH and STARTDEATHMATCH the latest player to hit each victim replaces
		// any earlier entry, even when the cancel above has already blocked the hit.
		if(SurvivalGames.main.state==GameState.INGAME){
			if(e.getEntity()instanceof Player && e.getDamager() instanceof Player){
			Player damager =(Player) e.getDamager();
			Player victim =(Player) e.getEntity();
			
			SurvivalGames.main.lastdmg.put(victim, damager);
		
		}}
		
		if(SurvivalGames.main.state==GameState.DEATHMATCH){
			
			if(e.getEntity()instanceof Player && e.getDamager() instanceof Player){
				Player damager =(Player) e.getDamager();
				Player victim =(Player) e.getEntity();
			
				SurvivalGames.main.lastdmg.put(victim, damager);
			}
	}if(SurvivalGames.main.state==GameState.STARTDEATHMATCH){
			
		if(e.getEntity()instanceof Player && e.getDamager() instanceof Player){
			Player damager =(Player) e.getDamager();
			Player victim =(Player) e.getEntity();
		
			SurvivalGames.main.lastdmg.put(victim, damager);
		}
	}}
}
