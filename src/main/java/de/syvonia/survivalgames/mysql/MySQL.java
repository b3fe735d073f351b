/*
 * Holds one JDBC connection, opened by the constructor; update runs statements that change rows
 * and query runs reads, and both bind their values in order to the ? marks through prepare. SQL
 * errors are printed, not thrown.
 */
package de.syvonia.survivalgames.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One connection to the database at host:3306. Errors are printed; a failed query gives null.
 */
public class MySQL {
	private Connection con;

	public MySQL(String host, String database, String user, String password) {
		try {
			this.con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(String qry, Object... values) {
		try (PreparedStatement st = prepare(qry, values)) {
			st.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Closing the result also closes its statement. */
	public ResultSet query(String qry, Object... values) {
		try {
			PreparedStatement st = prepare(qry, values);
			// The statement can't be closed here without losing the ResultSet, so it closes itself
			// once the caller closes the result.
			st.closeOnCompletion();
			return st.executeQuery();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	private PreparedStatement prepare(String qry, Object... values) throws SQLException {
		PreparedStatement st = this.con.prepareStatement(qry);
		// JDBC parameters count from 1, so values[0] binds the first ?.
		for (int i = 0; i < values.length; i++) {
			st.setObject(i + 1, values[i]);
		}
		return st;
	}
}
