/*
 * Runs a survival-games round as a chain of one-second repeating scheduler tasks: lobby countdown,
 * random map teleport, a wait phase, the in-game check, the deathmatch countdown with its
 * teleport, the deathmatch phase and a restart countdown that ends in a server shutdown. Each
 * phase method first sets SurvivalGames.main.state, then schedules its task and keeps the task id
 * in a field so that the task itself or the next phase can cancel it. Flags stop the wait,
 * deathmatch, start-deathmatch and restart phases from scheduling twice, so repeated calls from
 * other ticking tasks only reassign the state. The shared count set marks players already handled
 * in the current teleport pass.
 */
package de.syvonia.survivalgames.countdowns;

import de.syvonia.survivalgames.main.GameState;
import de.syvonia.survivalgames.main.SurvivalGames;
import de.syvonia.survivalgames.mysql.MySQLStats;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class countdown implements Listener{

	private static SurvivalGames plugin;
	
	public countdown(SurvivalGames main) {
		countdown.plugin = main;
	}
	
	/**
	 * Once-only guards, each set before its task is scheduled; only lobbystarted is ever cleared
	 * again, which lets the lobby countdown be scheduled anew while players are missing.
	 */
	public boolean lobbystarted = false;
	public boolean restarted = false;
	public boolean warted = false;
	public boolean deathmatched = false;
	public boolean startdeathmatched = false;
	
	/**
	 * Task ids returned by scheduleSyncRepeatingTask, which cancelTask needs; each is overwritten
	 * when its phase is scheduled again.
	 */
	int Lobby;
	int warten;
	int InGame;
	int StartDeathMatch;
	int DeathMatch;
	int Restart;
	
	/**
	 * Copies taken from SurvivalGames.main when this object is built; the lobby and deathmatch
	 * countdowns decrement these copies, while the wait, restart and start-deathmatch countdowns
	 * decrement main's own fields, so main.lobby and main.deathmatch keep the full lengths the exp
	 * bar divides by.
	 */
	public int lobby = SurvivalGames.main.lobby;
	int game = SurvivalGames.main.ingame;
	public int deathmatch = SurvivalGames.main.deathmatch;
	int startdeathmatch = SurvivalGames.main.startdeathmatch;
	
	public void startLobbyCD() {
		SurvivalGames.main.state = GameState.LOBBY;
		if(!lobbystarted) {
			lobbystarted = true;
			if(SurvivalGames.main.alive.size() == 1) {
				lobbystarted = false;
				Bukkit.getScheduler().cancelTask(Lobby);
			}
			// Delay 0 and period 20 ticks make the first run immediate and each later one a second
			// apart at the normal tick rate.
			Lobby = Bukkit.getScheduler().scheduleSyncRepeatingTask(SurvivalGames.main, new Runnable() {

				@Override
				public void run() {
					// Two or more alive keeps the count running; with fewer, the task cancels
					// itself and reenters startLobbyCD.
					if(SurvivalGames.main.alive.size() > 2 || SurvivalGames.main.alive.size() == 2) {
						lobby--;
					}else {
						Bukkit.getScheduler().cancelTask(Lobby);
						startLobbyCD();
					}
					if(lobby >= 1) {
						for(Player players : Bukkit.getOnlinePlayers()) {
							players.setLevel(lobby);
							// The float cast matters: with main.lobby 60 and lobby 45 the bar
							// shows 0.75, while integer division would give 0.
							players.setExp((float)lobby / SurvivalGames.main.lobby);
							players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);
						}
						if(SurvivalGames.main.alive.size() == 1) {
							Bukkit.broadcastMessage("§cWarten auf weitere Spieler!");
							lobbystarted = false;
							startLobbyCD();
							Bukkit.getScheduler().cancelTask(Lobby);
						}
							// && binds tighter than ||, so this announces at 59, 45, 30, 15 and 10
							// and then every second from 5 down to 1.
							if (lobby == 59 || lobby == 45 || lobby == 30 || lobby == 15 || lobby == 10 ||lobby <= 5 && lobby >= 1) {
								
								if(lobby == 1) {
									Bukkit.broadcastMessage(SurvivalGames.pr + "Das Spiel startet in §6" + lobby + " §3Sekunde");
								}else {
									Bukkit.broadcastMessage(SurvivalGames.pr + "Das Spiel startet in §6" + lobby + " §3Sekunden");
								}
							}
					}else {
						// At exactly zero each online player goes through one random map teleport;
						// because WartCD checks warted, only the first of these calls schedules
						// the wait phase.
						if(lobby == 0) {
							for(Player all : Bukkit.getOnlinePlayers()) {
								Random r = new Random();
		                        // nextInt(3) yields 0, 1 or 2, choosing which case the
		                        // fall-through starts at.
		                        int randomZahl = r.nextInt(3);
		                        // cases fall through; the count check lets only the first reached case act
		                        switch(randomZahl) {
		                        case 0:
		                        	if(!SurvivalGames.count.contains(all)) {
									SurvivalGames.count.add(all);
									SurvivalGames.main.lm.mapTeleport();
									Bukkit.getScheduler().cancelTask(Lobby);
									WartCD();
		                        	}
		                        case 1:
		                	    	if(!SurvivalGames.count.contains(all)) {
		                      		SurvivalGames.count.add(all);
		                      		SurvivalGames.main.lm.mapTeleport2();
		                      		Bukkit.getScheduler().cancelTask(Lobby);
		                      		WartCD();
		                	    	}
		                	    case 2:
		                	    	if(!SurvivalGames.count.contains(all)) {
			                    	SurvivalGames.count.add(all);
			                		SurvivalGames.main.lm.mapTeleport3();
			                		Bukkit.getScheduler().cancelTask(Lobby);
			                		WartCD();
			                    	}
		                        }
							}
						}
					}
				}
			
		}, 0, 20);
	}
}

/**
 * Called every second by the in-game task, so deathmatched makes only the first call schedule
 * anything.
 */
public void DeathMatchCD() {
	SurvivalGames.main.state = GameState.DEATHMATCH;
	if(!deathmatched) {
		deathmatched = true;
		// The in-game check has handed over; left running it would set DEATHMATCH every second.
		Bukkit.getScheduler().cancelTask(InGame);
		DeathMatch = Bukkit.getScheduler().scheduleSyncRepeatingTask(SurvivalGames.main, new Runnable() {

			@Override
			public void run() {
				// At least two alive counts the copy down; otherwise the countdown stops and the
				// round goes to RestartCD.
				if(SurvivalGames.main.alive.size() > 2 || SurvivalGames.main.alive.size() == 2) {
					deathmatch--;
				}else {
					Bukkit.getScheduler().cancelTask(DeathMatch);
					RestartCD();
				}
				if(deathmatch >= 1) {
					for(Player players : Bukkit.getOnlinePlayers()) {
						players.setLevel(deathmatch);
						// The bar is relative to main.deathmatch, the full length this copy
						// started from.
						players.setExp((float)deathmatch / SurvivalGames.main.deathmatch);
					}
					if (deathmatch == 59 || deathmatch == 30 ||deathmatch == 10 || deathmatch == 5 ||deathmatch == 4 ||deathmatch == 3 ||deathmatch == 2 || deathmatch == 1) {
						// At one second left each online player is teleported by the same random
						// fall-through as the lobby and the start-deathmatch phase begins; this
						// pass relies on WartCD having emptied count at its last second.
						if(deathmatch == 1) {
							for(Player all : Bukkit.getOnlinePlayers()) {
								Random r = new Random();
		                        int randomZahl = r.nextInt(3);
		                        // cases fall through; the count check lets only the first reached case act
		                        switch(randomZahl) {
		                        case 0:
		                        	if(!SurvivalGames.count.contains(all)) {
									SurvivalGames.count.add(all);
									SurvivalGames.main.lm.DeathMatchTeleport();
									Bukkit.getScheduler().cancelTask(DeathMatch);
									startDeathMatchCD();
		                        	}
		                        case 1:
		                	    	if(!SurvivalGames.count.contains(all)) {
		                      		SurvivalGames.count.add(all);
		                      		SurvivalGames.main.lm.DeathMatchTeleport2();
		                      		Bukkit.getScheduler().cancelTask(DeathMatch);
		                      		startDeathMatchCD();
		                	    	}
		                	    case 2:
		                	    	if(!SurvivalGames.count.contains(all)) {
			                    	SurvivalGames.count.add(all);
			                		SurvivalGames.main.lm.DeathMatchTeleport3();
			                		Bukkit.getScheduler().cancelTask(DeathMatch);
			                		startDeathMatchCD();
			                    	}
		                        }
							}
							Bukkit.broadcastMessage(SurvivalGames.pr + "Das DeathMatch startet in §6" + deathmatch + " §3Sekunde");
						}else {
							Bukkit.broadcastMessage(SurvivalGames.pr + "Das DeathMatch startet in §6" + deathmatch + " §3Sekunden");
						}
					}
				}else {
					// Once the count is below one, only a last survivor triggers the restart.
					if(SurvivalGames.main.alive.size() == 1) {
						RestartCD();
					}
				}
			}
			
		}, 0, 20);
	}
}

/**
 * Counts main.restart down every second without looking at players, and the many callers schedule
 * it only once because of restarted.
 */
public void RestartCD() {
	SurvivalGames.main.state = GameState.RESTARTING;
	if(!restarted) {
		restarted = true;
		Restart = Bukkit.getScheduler().scheduleSyncRepeatingTask(SurvivalGames.main, new Runnable() {

			@Override
			public void run() {
				
				if(SurvivalGames.main.restart >= 1) {
					for(Player players : Bukkit.getOnlinePlayers()) {
						players.setLevel(SurvivalGames.main.restart);
						// The bar assumes a length of 15, so restart 10 shows about 0.67.
						players.setExp((float)SurvivalGames.main.restart / 15);
						players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);
					}
					// Announces at 15, 10 and every second from 5 to 1; the 15 step also names the
					// winner and the 1 step clears dropped items.
					if(SurvivalGames.main.restart == 15 || SurvivalGames.main.restart == 10 || SurvivalGames.main.restart <= 5 && SurvivalGames.main.restart >= 1) {
						if(SurvivalGames.main.restart == 15) {
							// The winner is the first entry of alive; with nobody alive there is none.
							if(!SurvivalGames.main.alive.isEmpty()) {
								Player winner = SurvivalGames.main.alive.get(0);
								Bukkit.broadcastMessage("§eQSG §8» §3"+ winner.getDisplayName() + " §ehat die §6QSG §erunde gewonnen!");
								MySQLStats.addWins(winner.getUniqueId().toString(), 1);
							}
							Bukkit.broadcastMessage(SurvivalGames.pr + "Der Server Restartet in§6 " + SurvivalGames.main.restart +  " §3Sekunden");
						}
						else
							if(SurvivalGames.main.restart == 1) {
								// Every Item entity lying in each loaded world is removed one
								// second before shutdown.
								for(World welt : Bukkit.getWorlds()) {
									for(Entity entity : welt.getEntities()) {
										if(entity instanceof Item) {
											entity.remove();
										}
									}
								}
								Bukkit.broadcastMessage(SurvivalGames.pr + "Der Server Restartet in§6 " + SurvivalGames.main.restart + " §3Sekunde");
							}else {
								Bukkit.broadcastMessage(SurvivalGames.pr + "Der Server Restartet in§6 " + SurvivalGames.main.restart +  " §3Sekunden");
							}
					
				}
				}else {
					// Shutdown happens at zero; since the decrement below runs after the checks,
					// the first tick shows the starting value.
					if(SurvivalGames.main.restart == 0) {
						Bukkit.shutdown();
						Bukkit.getScheduler().cancelTask(Restart);
					}
				}

				SurvivalGames.main.restart--;
			}
			
		}, 0, 20);
	}
}

/**
 * Runs after the map teleport; at zero it cancels itself and opens the in-game phase.
 */
public void WartCD() {
	SurvivalGames.main.state = GameState.WARTEN;
	if(!warted) {
		warted = true;
		warten = Bukkit.getScheduler().scheduleSyncRepeatingTask(SurvivalGames.main, new Runnable() {

			@Override
			public void run() {
				// With fewer than two alive the wait ends early and the round goes straight to
				// RestartCD.
				if(SurvivalGames.main.alive.size() > 2 || SurvivalGames.main.alive.size() == 2) {
					SurvivalGames.main.warten--;
				}else {
					Bukkit.getScheduler().cancelTask(warten);
					RestartCD();
				}
				
				if(SurvivalGames.main.warten >= 1) {
					for(Player players : Bukkit.getOnlinePlayers()) {
						players.setLevel(SurvivalGames.main.warten);
						// The bar assumes a length of 15, so warten 10 shows about 0.67.
						players.setExp((float)SurvivalGames.main.warten / 15);
						players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);
					}
					// Announces at 14, 10 and every second from 5 to 1.
					if(SurvivalGames.main.warten == 14 || SurvivalGames.main.warten == 10 || SurvivalGames.main.warten <= 5 && SurvivalGames.main.warten >= 1) {
						if(SurvivalGames.main.warten == 1) {
							// Emptying count at the last second lets the deathmatch teleport pass
							// handle every player again.
							for(Player all : Bukkit.getOnlinePlayers()) {
								SurvivalGames.count.remove(all);
							}
							Bukkit.broadcastMessage(SurvivalGames.pr + "Du kannst dich in§6 " + SurvivalGames.main.warten +  " §3Sekunde bewegen");
						}else {
							Bukkit.broadcastMessage(SurvivalGames.pr + "Du kannst dich in§6 " + SurvivalGames.main.warten +  " §3Sekunden bewegen");
						}
					}
				}else {
					if(SurvivalGames.main.warten == 0) {
						Bukkit.getScheduler().cancelTask(warten);
						startGameCD();
					}
				}
				
			}
			
		}, 0 ,20);
	}
}

/**
 * Unlike the other phases it has no once-only flag; DeathMatchCD cancels this task on its first
 * call.
 */
public void startGameCD() {
	SurvivalGames.main.state = GameState.INGAME;
	InGame = Bukkit.getScheduler().scheduleSyncRepeatingTask(SurvivalGames.main, new Runnable() {

		@Override
		public void run() {
			// The four checks together mean one to four players alive; with zero or more than four
			// the task keeps ticking.
			if(SurvivalGames.main.alive.size() == 4) {
				DeathMatchCD();
			}
			if(SurvivalGames.main.alive.size() == 3) {
				DeathMatchCD();
			}
			if(SurvivalGames.main.alive.size() == 2) {
				DeathMatchCD();
			}
			if(SurvivalGames.main.alive.size() == 1) {
				DeathMatchCD();
			}
			game--;
		}
		
	}, 0, 20);
}

/**
 * Only a single schedule happens because of startdeathmatched, even though DeathMatchCD may reach
 * this from several fall-through cases.
 */
public void startDeathMatchCD() {
	SurvivalGames.main.state = GameState.STARTDEATHMATCH;
	if(!startdeathmatched) {
		startdeathmatched = true;
	StartDeathMatch = Bukkit.getScheduler().scheduleSyncRepeatingTask(SurvivalGames.main, new Runnable() {

		@Override
		public void run() {
			// At least two alive counts main.startdeathmatch down; fewer cancels this task and
			// restarts.
			if(SurvivalGames.main.alive.size() > 2 || SurvivalGames.main.alive.size() == 2) {
				SurvivalGames.main.startdeathmatch--;
			}else {
				Bukkit.getScheduler().cancelTask(StartDeathMatch);
				RestartCD();
			}
			if(SurvivalGames.main.startdeathmatch >= 1) {
				for(Player players : Bukkit.getOnlinePlayers()) {
					players.setLevel(SurvivalGames.main.startdeathmatch);
					// The bar assumes a length of 600, so 300 left shows 0.5.
					players.setExp((float)SurvivalGames.main.startdeathmatch / 600);
				}
				// A lone online player, a single survivor or nobody alive each ends the round; the
				// restarted flag turns repeat calls into a state reset only.
				if(Bukkit.getOnlinePlayers().size() == 1) {
					RestartCD();
				}
				if(SurvivalGames.main.alive.size() == 1) {
					RestartCD();
				}
				if(SurvivalGames.main.alive.size() == 0) {
					RestartCD();
				}
			}
			startdeathmatch--;
		}
		
	}, 0, 20);
	}
}
	
}
