/*
 * Checks that enabling writes config.yml and loc.yml, gives each of the eleven commands an
 * executor and creates the Stats table. The table is dropped and start runs again first, so the
 * test shows the table is created, not merely found.
 */
package de.syvonia.survivalgames;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.syvonia.survivalgames.main.SurvivalGames;

import java.util.List;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

	@Test
	void enableWritesTheFilesRegistersTheCommandsAndCreatesTheStatsTable() throws Exception {
		SurvivalGames.mysql.update("DROP TABLE Stats");
		start();
		assertTrue(read("config.yml").contains("database: survivalgames"));
		assertNotNull(read("loc.yml"));
		for (String name : List.of("stats", "start", "setlobby", "setspawn1", "setspawn2", "setspawn3", "setdeathmatch1",
				"setdeathmatch2", "setdeathmatch3", "sg", "top")) {
			assertNotNull(server.commands.get(name).getExecutor(), name);
		}
		assertTrue(SurvivalGames.mysql.query("SHOW TABLES LIKE 'Stats'").next());
	}
}
