/*
 * Saves the sending player's current location under the key lobby through the location manager's
 * setLoc, for players holding lobby.set.
 */
package de.syvonia.survivalgames.cmds;

import de.syvonia.survivalgames.main.SurvivalGames;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd_setlobby1 implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
			if(s instanceof Player){
				Player p = (Player)s;
				// Any argument together with lobby.set prints the usage line; without lobby.set
				// the command does nothing, whatever its arguments.
				if(args.length != 0 && p.hasPermission("lobby.set")){
					p.sendMessage(SurvivalGames.pr + "§7/setlobby");
					return true;
				}else{
				if(p.hasPermission("lobby.set")){
								SurvivalGames.main.lm.setLoc("lobby", p.getLocation());
								p.sendMessage(SurvivalGames.pr + "§6Die Lobby wurde erfolgreich gesetzt");
							}
						}
				}
			
		return true;
	}

}
