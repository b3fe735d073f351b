/*
 * Reads and raises one player's counters in the Stats table through the shared
 * SurvivalGames.mysql, keyed by the UUID string. get and add put the column name into the SQL
 * text, because a ? can bind only values, and they bind the UUID and the amount.
 */
package de.syvonia.survivalgames.mysql;

import de.syvonia.survivalgames.main.SurvivalGames;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Kills, deaths and wins per player in the Stats table, keyed by the UUID string.
 */
public class MySQLStats {

	public static boolean playerExists(String uuid) {
		try (ResultSet rs = SurvivalGames.mysql.query("SELECT UUID FROM Stats WHERE UUID = ?", uuid)) {
			return rs.next();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * A row with 0 kills, deaths and wins, only where the player has none yet.
	 */
	public static void createPlayer(String uuid) {
		// Checking first means a second call for the same UUID inserts nothing.
		if (!playerExists(uuid)) {
			SurvivalGames.mysql.update("INSERT INTO Stats (UUID, KILLS, DEATHS, WINS) VALUES (?, 0, 0, 0)", uuid);
		}
	}

	public static int getKills(String uuid) {
		return get(uuid, "KILLS");
	}

	public static int getDeaths(String uuid) {
		return get(uuid, "DEATHS");
	}

	public static void addKills(String uuid, int kills) {
		add(uuid, "KILLS", kills);
	}

	public static void addDeaths(String uuid, int deaths) {
		add(uuid, "DEATHS", deaths);
	}

	public static void addWins(String uuid, int wins) {
		add(uuid, "WINS", wins);
	}

	private static int get(String uuid, String column) {
		try (ResultSet rs = SurvivalGames.mysql.query("SELECT " + column + " FROM Stats WHERE UUID = ?", uuid)) {
			if (rs.next()) {
				return rs.getInt(column);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// No row, or a failed query, reads as 0.
		return 0;
	}

	private static void add(String uuid, String column, int n) {
		// The sum is formed in SQL, so adding 1 twice to 0 gives 2 with no read in between.
		SurvivalGames.mysql.update("UPDATE Stats SET " + column + " = " + column + " + ? WHERE UUID = ?", n, uuid);
	}
}
