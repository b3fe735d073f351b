/*
 * Covers the lobby: what a join sets up and announces, the 24-player cap, the lobby countdown and
 * the ping answer.
 */
package de.syvonia.survivalgames;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.syvonia.survivalgames.main.SurvivalGames;

import org.junit.jupiter.api.Test;

class LobbyTest extends ServerTest {

	@Test
	void aJoinInTheLobbyPreparesThePlayerAndAQuitIsAnnounced() throws Exception {
		assertHas(run("join A", "join B", "show B"), "B -> world 0.0 0.0 0.0", "[all] QSG » B hat den Server Betreten (2/24)",
				"B at world 0.0 0.0 0.0, SURVIVAL, health 20.0, food 20",
				"board SurvivalGames:  | Spieler:    | 2 |  | Map:    | world |  | Teams:    | Teams verboten");
		assertEquals(0, stat("B", "KILLS"));
		assertHas(run("quit B"), "[all] QSG » B hat den Server Verlassen (1/24)");
	}

	@Test
	void aLoginIsRefusedWhenTheGameIsFull() {
		// P0 to P23 fill all 24 places, so P24 is the first one turned away.
		for (int i = 0; i < 24; i++) {
			run("join P" + i);
		}
		assertHas(run("join P24"), "P24 kicked: Das Spiel ist voll!");
	}

	@Test
	void theCountdownStartsWithTwoStopsWhenOneLeavesAndGoesOnWhenOneJoins() {
		// With one player the count stays at 60; with two it falls one per second, so 2 seconds
		// give 58.
		run("join A", "wait 2");
		assertEquals(60, SurvivalGames.main.cd.lobby);
		run("join B", "wait 2");
		assertEquals(58, SurvivalGames.main.cd.lobby);
		// When B leaves, the count stays at 58, and it resumes from there, not from 60, when B
		// rejoins.
		assertHas(run("quit B", "wait 5"), "Warten auf weitere Spieler!");
		assertEquals(58, SurvivalGames.main.cd.lobby);
		run("join B", "wait 2");
		assertEquals(56, SurvivalGames.main.cd.lobby);
	}

	@Test
	void thePingAnswersTheMaxPlayersAndTheState() {
		assertHas(run("join A", "ping"), "ping: [Lobby] (1/24)");
	}
}
