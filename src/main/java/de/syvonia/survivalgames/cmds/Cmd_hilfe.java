/*
 * Shows a player statistics from the MySQL Stats table. With no arguments it reports the sender's
 * own kills, deaths, K/D and ranking position, and for the command sg it prints a help text first.
 * With arguments the first is looked up as an offline player by name: if MySQLStats has no row for
 * that UUID the sender is told the player was never online, otherwise the same figures are shown
 * for that player. The ranking position comes from getUserRanking, which counts rows of Stats
 * ordered by kills.
 */
package de.syvonia.survivalgames.cmds;

import de.syvonia.survivalgames.main.SurvivalGames;
import de.syvonia.survivalgames.mysql.MySQLStats;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Cmd_hilfe implements CommandExecutor {
	public HashMap<String, Inventory> nick = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		// Only a Player sender has stats; any other sender, such as the console, gets no answer.
		if (!(s instanceof Player)) {
			return true;
		}
		Player p = (Player) s;
		
		// Only the help text depends on the name sg; the stats branches below run for any command
		// routed to this executor, so sg with no arguments prints the help and then the sender's
		// own stats.
		if (c.getName().equalsIgnoreCase("sg")) {
			if (args.length == 0) {
				
				p.sendMessage("§8[]===============( §b§lQuickSG Help §8)===============[]");
				p.sendMessage("§lVersion: §e1.5");
				p.sendMessage("§lDeveloper: §eExampleDev");
				p.sendMessage("§8<<===========================================>>");
				p.sendMessage("");
				p.sendMessage("§a/setlobby | setzt die Lobby");
				p.sendMessage("§a/setspawn1 [1-100] | Setzt die Spawns");
				p.sendMessage("§a/setspawn2 [1-100] | Setzt die Spawns");
				p.sendMessage("§a/setspawn3 [1-100] | Setzt die Spawns");
				p.sendMessage("§a/setDeathMatch1 [1-4] | Setzt die positionen für das DeathMatch");
				p.sendMessage("§a/setDeathMatch2 [1-4] | Setzt die positionen für das DeathMatch");
				p.sendMessage("§a/setDeathMatch3 [1-4] | Setzt die positionen für das DeathMatch");
				p.sendMessage("§a/start | Startet das Game :D");
				p.sendMessage("");
			}
		}
	      if (args.length > 0)
	      {
	        final OfflinePlayer p2 = Bukkit.getOfflinePlayer(args[0]);
	        if ((p2.getUniqueId().toString() == null) || (!MySQLStats.playerExists(p2.getUniqueId().toString())))
	        {
	          p.sendMessage(SurvivalGames.pr + "§7Der Spieler §a" + p2.getName() + " §7war noch nie Online");
	        }
	        else
	        {
	          HashMap<String, Integer> rang = new HashMap<>();
	          ResultSet rs = SurvivalGames.mysql.query("SELECT UUID FROM Stats ORDER BY Kills");
	          int in = 0;
	          rang.put(p2.getUniqueId().toString(), 0);
	         
	          try
	          {
	            while (rs.next())
	            {
	              in++;
	              rang.put(p.getUniqueId().toString(), in);
	            }
	            rs.close();
	          }
	          catch (SQLException e)
	          {
	            e.printStackTrace();
	          }
	          int deaths = MySQLStats.getDeaths(p2.getUniqueId().toString());
	          int kills = MySQLStats.getKills(p2.getUniqueId().toString());
	          // With zero deaths the K/D is the kill count itself, as in the top list.
	          double kd = deaths == 0 ? kills : (double) kills / deaths;
	          p.sendMessage("§7-= §eStats von §6" + p2.getName() + " §7=-");
	          p.sendMessage("");
	          p.sendMessage("§7Position im Ranking§8: §e" + getUserRanking(p2.getUniqueId().toString()));
	          p.sendMessage("§7Kills§8: §e" + kills);
	          p.sendMessage("§7Tode§8: §e" + deaths);
	          // The K/D is printed unrounded, so 7 kills and 3 deaths show as 2.3333333333333335.
	          p.sendMessage("§7K/D§8: §e" + kd);
	          
	          p.sendMessage("");
	          p.sendMessage("§7----------------------");
	        }
	      }
	      else
	      {
	        HashMap<String, Integer> rang = new HashMap<>();
	        ResultSet rs = SurvivalGames.mysql.query("SELECT UUID FROM Stats ORDER BY Kills");
	        int in = 0;
	        rang.put(p.getUniqueId().toString(), 0);
	       
	        try
	        {
	          while (rs.next())
	          {
	            in++;
	            rang.put(p.getUniqueId().toString(), in);
	          }
	          rs.close();
	        }
	        catch (SQLException e)
	        {
	          e.printStackTrace();
	        }
	        int deaths = MySQLStats.getDeaths(p.getUniqueId().toString());
	        int kills = MySQLStats.getKills(p.getUniqueId().toString());
	        // Same K/D rule as for another player.
	        double kd = deaths == 0 ? kills : (double) kills / deaths;
	        p.sendMessage("§7-= §eStats von §6" + p.getDisplayName() + " §7=-");
	        p.sendMessage("");
	        p.sendMessage("§7Position im Ranking§8: §e" + getUserRanking(p.getUniqueId().toString()));
	        p.sendMessage("§7Kills§8: §e" + kills);
	        p.sendMessage("§7Tode§8: §e" + deaths);
	        p.sendMessage("§7K/D§8: §e" + kd);
	     
	        p.sendMessage("");
	        p.sendMessage("§7----------------------");
	      }
	    
		
		return true;
	}
	
	  /**
	   * Returns the 1-based position of uuid, compared case-insensitively, in Stats ordered by
	   * kills, highest first. For rows A, B, C and uuid B, n is 1 at A and 2 at B, where done
	   * stops the loop, so 2 is returned. If the UUID is absent, n ends at the total row count. On
	   * any exception it returns the rows counted so far.
	   */
	  public static Integer getUserRanking(String uuid)
	  {
	    boolean done = false;
	    int n = 0;
	    try
	    {
	      ResultSet rs = SurvivalGames.mysql.query("SELECT UUID FROM Stats ORDER BY KILLS DESC;");
	      // rs.next() is evaluated before done is tested, so after a match the cursor moves one
	      // more row but n is not increased.
	      while ((rs.next()) && (!done))
	      {
	        n++;
	        if (rs.getString(1).equalsIgnoreCase(uuid)) {
	          done = true;
	        }
	      }
	      rs.close();
	    }
	    catch (Exception err)
	    {
	      // Failures are only logged to standard error; the caller still receives a number and
	      // displays it.
	      System.err.println("[] gSystem-Error-User-getUserRanking []");
	      System.err.println(err);
	      System.err.println("[] gSystem-Error-User-getUserRanking []");
	    }
	    return n;
	  }
}
