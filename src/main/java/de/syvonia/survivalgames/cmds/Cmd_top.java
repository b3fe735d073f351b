/*
 * Lists the ten Stats rows with the most kills to a player, one chat line each with rank, name,
 * kills and deaths. Each name comes from a Bukkit offline-player lookup of the row's UUID column.
 * An SQLException while reading is shown to the player with its message and printed as a stack
 * trace.
 */
package de.syvonia.survivalgames.cmds;

import de.syvonia.survivalgames.main.SurvivalGames;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd_top implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a Player sender gets the list; any other sender, such as the console, gets no answer.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
	
		if (cmd.getName().equalsIgnoreCase("top") || cmd.getName().equalsIgnoreCase("best")) {
			// i is the displayed rank, starting at 1 and raised after each line is sent.
			int i = 1;
		      ResultSet rs = SurvivalGames.mysql.query("SELECT * FROM Stats ORDER BY KILLS DESC LIMIT 10;");
		        p.sendMessage(SurvivalGames.pr + "§eTOP §610");
		        try
		        {
		          while (rs.next()) {
		           
		            OfflinePlayer offlineplayer = Bukkit.getOfflinePlayer(UUID.fromString(rs.getString("UUID")));
			         double kd;
		           String name = offlineplayer.getName();
		            int k = rs.getInt("KILLS");
		            int d = rs.getInt("DEATHS");
		          
		            // With deaths the ratio is rounded to two places: 7 kills and 3 deaths give
		            // 2.333..., times 100 is 233.33, Math.round gives 233, and dividing by 100
		            // yields 2.33.
		            if (d == 0) {
		              kd = k;
		            } else {
		              kd = rs.getDouble("KILLS") / rs.getDouble("DEATHS");
		              kd *= 100.0D;
		              kd = Math.round(kd);
		              kd /= 100.0D;
		            }
		            p.sendMessage("§6" + (i++) + "§7. §a" + name + "§7, mit §3" + k + " Kills §7und §3" + d + " Toden");
		          }
		          rs.close();
		          return true;
		        } catch (SQLException e) {
		          p.sendMessage(SurvivalGames.pr + "§cEs ist ein Fehler aufgetreten, bitte kontaktiere §einen Admin §cmit dieser Meldung:");
		          p.sendMessage("§c" + e.getMessage());
		          e.printStackTrace();
		      }
		}
		return true;
	}

}
