/*
 * Types players' commands through ServerTest and checks what they print, the loc.yml they write
 * and the Stats rows behind /stats and /top; every test starts with an empty Stats table.
 */
package de.syvonia.survivalgames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import de.syvonia.survivalgames.main.SurvivalGames;
import de.syvonia.survivalgames.manager.Locations;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	@Test
	void sgShowsTheHelpThenOwnStats() {
		// The help comes first, then the sender's own stats, here 0 kills for a player who has
		// only joined.
		assertHas(run("join A", "A /sg"), "Version: 1.5", "/setspawn1 [1-100]", "/start | Startet das Game", "Stats von A",
				"Kills: 0");
	}

	@Test
	void theConsoleGetsNoErrorFromThePlayersCommands() {
		run("join A");
		// Each player command sent from the console must print no error line, whatever else it
		// answers.
		for (String command : List.of("sg", "stats A", "top", "start")) {
			String out = run("console /" + command);
			assertFalse(out.contains("Error"), out);
		}
	}

	@Test
	void statsShowsOwnOrNamedStatsOrThatTheNameNeverJoined() {
		// kill B A gives B a death and A a kill, so A's K/D is 1 over 0, shown as 1.0, and B's is
		// 0 over 1, shown as 0.0, ranked second.
		run("join A", "join B", "kill B A", "wait 1");
		assertHas(run("A /stats"), "Stats von A", "Position im Ranking: 1", "Kills: 1", "Tode: 0", "K/D: 1.0");
		assertHas(run("A /stats B"), "Stats von B", "Position im Ranking: 2", "Kills: 0", "Tode: 1", "K/D: 0.0");
		assertHas(run("A /stats Nobody"), "Der Spieler Nobody war noch nie Online");
	}

	@Test
	void topListsMostKillsFirst() {
		// A kills C and B, then B kills C after C respawns, so 2, 1 and 0 kills rank A, B, C.
		run("join A", "join B", "join C", "kill C A", "kill B A", "wait 1", "respawn C", "kill C B", "wait 1");
		assertHas(run("A /top"), "TOP 10\n[A] 1. A, mit 2 Kills und 0 Toden\n[A] 2. B, mit 1 Kills und 1 Toden\n"
				+ "[A] 3. C, mit 0 Kills und 2 Toden\n");
	}

	@Test
	void setlobbyStoresThePositionWhereLaterJoinsArrive() throws Exception {
		run("join A", "op A", "move A 3 70 4");
		assertHas(run("A /setlobby"), "Die Lobby wurde erfolgreich gesetzt");
		assertHas(read("loc.yml"), "lobby:\n  world: world\n  x: 3.0\n  y: 70.0\n  z: 4.0");
		assertHas(run("join B"), "B -> world 3.0 70.0 4.0");
	}

	@Test
	void eachMapsSpawnsAndDeathMatchPointsAreReadBackWhereTheyWereStored() {
		run("join A", "op A", "world map1", "world map2", "world map3");
		for (int map = 1; map <= 3; map++) {
			// Spawn 1 of map n is set at x n, z 1 and death-match point 1 at x n, z 2, so a mix-up
			// of maps or of kinds changes the coordinates read back.
			assertHas(run("move A " + map + " 65 1 map" + map, "A /setspawn" + map + " 1"), "Spawn [1] gesetzt!");
			assertHas(run("move A " + map + " 65 2 map" + map, "A /setdeathmatch" + map + " 1"), "DeathMatch [1] gesetzt!");
		}
		Locations saved = new Locations();
		assertEquals("map1 1.0 65.0 1.0", saved.getSpawn1(1).toString());
		assertEquals("map2 2.0 65.0 1.0", saved.getSpawn2(1).toString());
		assertEquals("map3 3.0 65.0 1.0", saved.getSpawn3(1).toString());
		assertEquals("map1 1.0 65.0 2.0", saved.getDeathMatch(1).toString());
		assertEquals("map2 2.0 65.0 2.0", saved.getDeathMatch2(1).toString());
		assertEquals("map3 3.0 65.0 2.0", saved.getDeathMatch3(1).toString());
	}

	@Test
	void setCommandsAnswerWrongArgumentsAndNonNumbersAndNeedLobbySet() throws Exception {
		run("join A", "op A", "join B");
		for (String command : List.of("setspawn1", "setspawn2", "setspawn3", "setdeathmatch1", "setdeathmatch2", "setdeathmatch3")) {
			assertHas(run("A /" + command + " 1 2"), "/" + command + " <Nummer>");
			assertHas(run("A /" + command + " x"), "Trage bitte eine Zahl ein!");
			// B was never made op, so neither a set command nor /setlobby may answer with a
			// success or a usage line.
			String denied = run("B /" + command + " 1", "B /" + command, "B /setlobby");
			assertFalse(denied.contains("gesetzt") || denied.contains("<Nummer>"), denied);
		}
		assertEquals("{}\n", read("loc.yml"));
	}

	@Test
	void startCutsALobbyCountdownAboveTenToTen() {
		run("join A", "op A", "join B");
		// Only the op shortens the countdown, and a second /start is told the game is already
		// starting.
		assertHas(run("A /start"), "Du hast das Spiel vorzeitig gestartet!");
		assertEquals(10, SurvivalGames.main.cd.lobby);
		assertHas(run("A /start"), "Das Spiel startet Bereits!");
		assertFalse(run("B /start").contains("Spiel"));
	}
}
