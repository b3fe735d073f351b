/*
 * Lets a player shorten the lobby countdown held in cd.lobby on the plugin's main instance, which
 * is shared with whatever counts it down.
 */
package de.syvonia.survivalgames.cmds;

import de.syvonia.survivalgames.main.SurvivalGames;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd_start implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		
		// Only a Player sender can start; any other sender, such as the console, gets no answer.
		if (!(s instanceof Player)) {
			return true;
		}
		Player p = (Player) s;
		if (c.getName().equalsIgnoreCase("start")) {
			// With arguments or without qsg.start the command stays silent. A counter of 45 is cut
			// to 10; at 10 or below it is left as is and the player is told the game is already
			// starting.
			if(args.length == 0 && p.hasPermission("qsg.start")){
				if(SurvivalGames.main.cd.lobby > 10){
					SurvivalGames.main.cd.lobby = 10;
					p.sendMessage("§aDu hast das Spiel vorzeitig gestartet!");
				} else {
					p.sendMessage("§cDas Spiel startet Bereits!");
				}
			}
		}
		return true;
	}

}
