/*
 * Plays rounds on the maps that ServerTest.setUpMaps builds and checks the phase order, what each
 * phase allows, deaths, wins, loot chests, spectators and the teleporter. Game time moves only
 * through wait lines: 10 seconds after /start A is on a map, and after 25 seconds the state is
 * INGAME.
 */
package de.syvonia.survivalgames;

import static de.syvonia.survivalgames.main.GameState.DEATHMATCH;
import static de.syvonia.survivalgames.main.GameState.INGAME;
import static de.syvonia.survivalgames.main.GameState.LOBBY;
import static de.syvonia.survivalgames.main.GameState.RESTARTING;
import static de.syvonia.survivalgames.main.GameState.STARTDEATHMATCH;
import static de.syvonia.survivalgames.main.GameState.WARTEN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.syvonia.survivalgames.main.GameState;
import de.syvonia.survivalgames.main.SurvivalGames;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class RoundTest extends ServerTest {

	@Test
	void aRoundGoesThroughItsPhasesToTheRestartAndStoresOneWin() throws Exception {
		setUpMaps(2);
		StringBuilder out = new StringBuilder(run("join B", "A /start"));
		List<GameState> phases = new ArrayList<>();
		// 20 * 110 steps of 0.05 seconds cover 110 seconds. A state is added only when it differs
		// from the last one, so phases lists each phase once, in the order reached.
		for (int tick = 0; tick < 20 * 110; tick++) {
			GameState state = SurvivalGames.main.state;
			// On the first tick of STARTDEATHMATCH, two seconds pass with B hitting A for 20, and
			// the count must fall by exactly 2, so the hit neither stops nor resets it.
			if (state == STARTDEATHMATCH && !phases.contains(state)) {
				int left = SurvivalGames.main.startdeathmatch;
				out.append(run("wait 2", "hit B A 20"));
				assertEquals(left - 2, SurvivalGames.main.startdeathmatch);
			}
			if (phases.isEmpty() || phases.get(phases.size() - 1) != state) {
				phases.add(state);
			}
			out.append(run("wait 0.05"));
		}
		assertEquals(List.of(LOBBY, WARTEN, INGAME, DEATHMATCH, STARTDEATHMATCH, RESTARTING), phases);
		assertHas(out.toString(), "A -> map", "Du kannst dich in 1 Sekunde bewegen", "Das DeathMatch startet in 1 Sekunde",
				"B hat die QSG runde gewonnen!", "Der Server Restartet in 1 Sekunde", "Server shut down");
		assertEquals(1, stat("B", "WINS"));
		assertEquals(0, stat("A", "WINS"));
	}

	@Test
	void aRoundThatEveryoneLeavesStillRestarts() {
		setUpMaps(2);
		// Both players leave 11 seconds after /start, and the countdowns must still run on to the
		// shutdown.
		run("join B", "A /start", "wait 11", "quit A", "quit B");
		assertHas(run("wait 16"), "Der Server Restartet in 1 Sekunde", "Server shut down");
	}

	@Test
	void aNoteBlockOpensTheSameLootChestOnEveryClick() {
		setUpMaps(2);
		assertFalse(run("join B", "block 1 65 1 NOTE_BLOCK", "click A 1 65 1").contains("opens"));
		assertHas(run("A /start", "wait 25", "click A 5 65 5"), "A opens Truhe [");
		Inventory chest = Bukkit.getPlayer("A").open;
		assertEquals(27, chest.getSize());
		// A takes the first filled slot; B's click on the same block then gets the very same
		// inventory with that slot empty, so the loot is kept between openers.
		int slot = IntStream.range(0, 27).filter(i -> chest.getItem(i) != null).findFirst().getAsInt();
		run("pick A " + slot, "click B 5 65 5");
		assertSame(chest, Bukkit.getPlayer("B").open);
		assertNull(chest.getItem(slot));
	}

	@Test
	void aDeathInARoundNamesTheKillerAndStoresTheKill() throws Exception {
		setUpMaps(2);
		run("join B", "A /start", "wait 25", "hit A B 3");
		// A's earlier hit of 3 leaves B below full health when the life message goes to A.
		assertHas(run("hit B A 20", "wait 1"), "A game mode SPECTATOR", "[all] QSG » Es Leben noch 1 Spieler",
				"[all] QSG » A wurde von B getötet!", "[A] [Sky-PvP] Leben von B: ❤❤❤❤❤❤❤❤❥❤");
		assertEquals(1, stat("A", "DEATHS"));
		assertEquals(1, stat("B", "KILLS"));
		assertHas(run("respawn A", "show A"), "SPECTATOR, health 20.0, food 20, level 1", "flying", "0: 1 COMPASS \"Teleporter\"");
	}

	@Test
	void aLivingPlayerWhoQuitsARoundDies() throws Exception {
		setUpMaps(3);
		run("join B", "join C", "A /start", "wait 25");
		// Quitting while alive counts as a death, and C becomes a spectator.
		assertHas(run("quit C", "wait 1"), "C game mode SPECTATOR", "C hat den Server Verlassen (2/24)");
		assertEquals(1, stat("C", "DEATHS"));
	}

	@Test
	void aPlayerJoiningARunningGameSpectatesHiddenFromTheAlive() {
		setUpMaps(2);
		// C joins 10 seconds into the round and becomes a spectator at the world spawn; D, made op
		// before joining, gets creative; A can see neither of them.
		String join = run("join B", "A /start", "wait 10", "join C", "op D", "join D", "show A", "show C");
		assertFalse(join.contains("C hat den Server Betreten"), join);
		assertHas(join, "C game mode SPECTATOR", "D game mode CREATIVE", "A at map", "cannot see [C, D]",
				"C at world 0.0 64.0 0.0, SPECTATOR, health 20.0, food 20, level 0, flying", "0: 1 COMPASS \"Teleporter\"");
	}

	@Test
	void theTeleporterTakesASpectatorToTheChosenPlayer() {
		setUpMaps(2);
		run("join B", "A /start", "wait 10");
		// Skulls follow the alive list, A then B, so picking slot 1 takes C to B, and the click is
		// cancelled.
		assertHas(run("join C", "use C"), "C opens Teleporter [0: 1 SKULL_ITEM \"A\", 1: 1 SKULL_ITEM \"B\"]");
		assertHas(run("pick C 1"), "C -> " + Bukkit.getPlayer("B").location, "cancelled");
		assertEquals(Bukkit.getPlayer("B").location, Bukkit.getPlayer("C").location);
	}

	@Test
	void gameRulesFollowTheGameState() {
		setUpMaps(5);
		assertHas(run("join B", "join C", "join D", "join E", "drop A", "pickup A", "hunger A", "hit A B", "break A 5 65 5",
				"place A 5 65 5", "chat A hi"), "A drop cancelled", "A pickup cancelled", "A hunger cancelled",
				"A hit B cancelled", "A break cancelled", "A place cancelled", "<A> hi");
		// 10 seconds after /start, pickups are allowed while drops, hunger and hits stay
		// cancelled.
		assertHas(run("A /start", "wait 10", "drop A", "pickup A", "hunger A", "hit A B", "move A 11 66 0"), "A drop cancelled",
				"A pickup allowed", "A hunger cancelled", "A hit B cancelled", "A -> map");
		String ingame = run("wait 15", "ping", "click A 5 65 5");
		assertEquals(INGAME, SurvivalGames.main.state);
		for (int slot = 0; slot < 27; slot++) {
			run("pick A " + slot);
		}
		// In INGAME, E's chat is cancelled once E is dead, while A, still alive, can talk.
		assertHas(ingame + run("drop A", "hunger A", "hit B E 20", "chat E hi", "chat A hi"), "ping: [InGame] (5/24)",
				"A drop allowed", "A hunger allowed", "E wurde von B getötet!", "E chat cancelled", "<A> hi");
		run("wait 1");
		assertEquals(DEATHMATCH, SurvivalGames.main.state);
		// Killing B, C and D leaves A alone and ends the round: drops are cancelled again, the
		// dead can chat and the ping shows RESTARTING!.
		assertHas(run("drop A", "kill B", "kill C", "kill D", "wait 1", "drop A", "chat E hi", "ping"), "A drop allowed",
				"A drop cancelled", "<E> hi", "ping: RESTARTING! (5/24)");
		// Entities are still there right after the round ends; 15 seconds later no item entity is
		// left in any world.
		assertFalse(Bukkit.getWorld(Bukkit.getPlayer("A").getWorld().getName()).getEntities().isEmpty());
		run("wait 15");
		assertFalse(Bukkit.getWorlds().stream().anyMatch(world -> world.getEntities().stream().anyMatch(e -> e instanceof Item)));
	}
}
