package de.syvonia.survivalgames.main;

/**
 * The phases of a round, in the order the countdowns move through them.
 */
public enum GameState {
	/**
	 * RoundTest expects a round to pass through all six phases in this order.
	 */
	LOBBY, WARTEN, INGAME, DEATHMATCH, STARTDEATHMATCH, RESTARTING
}
