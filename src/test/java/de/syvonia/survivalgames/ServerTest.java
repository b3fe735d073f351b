package de.syvonia.survivalgames;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.syvonia.survivalgames.main.SurvivalGames;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Starts the plug-in in a fresh stand-in server, as the start does (the working folder is
 * target/server), with an empty Stats table, and types players' lines into it.
 */
abstract class ServerTest {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// Each test gets a fresh config.yml and loc.yml. Reverse order deletes files before their
		// folders.
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		// Autoflush, so the output is complete when run reads it.
		server = new StandInServer(new PrintStream(output, true, StandardCharsets.UTF_8));
		// The basedir system property must name the project folder.
		server.load(new File(System.getProperty("basedir"), "target/classes"));
		// This runs after load, because enabling creates the table. Rows left from other tests
		// would change the stats.
		SurvivalGames.mysql.update("DELETE FROM Stats");
	}

	/** Types the lines and gives what they printed. */
	String run(String... lines) {
		// Only the output of these lines is returned.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	/**
	 * A joins as op and sets the lobby; on each of the three maps spawns and death-match points 1
	 * to n stand at 10 65 0, and a loot chest at 5 65 5.
	 */
	void setUpMaps(int n) {
		// A must be op for the set commands.
		run("join A", "op A", "A /setlobby");
		for (int map = 1; map <= 3; map++) {
			run("world map" + map, "move A 10 65 0 map" + map, "block 5 65 5 NOTE_BLOCK map" + map);
			for (int i = 1; i <= n; i++) {
				// All n spawns and death-match points of a map stand at the same spot.
				run("A /setspawn" + map + " " + i, "A /setdeathmatch" + map + " " + i);
			}
		}
	}

	static void assertHas(String output, String... parts) {
		for (String part : parts) {
			assertTrue(output.contains(part), () -> "no \"" + part + "\" in:\n" + output);
		}
	}

	static String read(String file) throws IOException {
		return Files.readString(Path.of("plugins/survivalgames", file));
	}

	/** A number from the Stats row of a player's name. */
	static int stat(String name, String column) throws SQLException {
		ResultSet rs = SurvivalGames.mysql.query("SELECT " + column + " FROM Stats WHERE UUID = ?",
				Bukkit.getOfflinePlayer(name).getUniqueId().toString());
		// -1 means the player has no row, which keeps it apart from a stored 0.
		return rs.next() ? rs.getInt(1) : -1;
	}
}
