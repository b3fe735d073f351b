/*
 * Saves the sending player's current location as a numbered spawn through the location manager's
 * setSpawn2, for players holding lobby.set. Any other sender gets no answer.
 */
package de.syvonia.survivalgames.cmds;

import de.syvonia.survivalgames.main.SurvivalGames;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd_setspawn2 implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		if(s instanceof Player){
			Player p = (Player)s;
			// Without lobby.set a wrong argument count falls into the else branch, but args[0] is
			// read only after the permission check, so nothing is sent and nothing is thrown.
			if(args.length != 1 && p.hasPermission("lobby.set")){
				p.sendMessage(SurvivalGames.pr + "§7/setspawn2 <Nummer>");
				return true;
			}else{
				try{
					if(p.hasPermission("lobby.set")){
						int number = Integer.parseInt(args[0]);
						SurvivalGames.main.lm.setSpawn2(number, p.getLocation());
						p.sendMessage(SurvivalGames.pr + "§aSpawn [" + number + "] gesetzt!");
					}
				}catch (NumberFormatException ex) {
					if(p.hasPermission("lobby.set")){
						p.sendMessage(SurvivalGames.pr + "§cTrage bitte eine Zahl ein!");
					}
				}
			}
		}
		return true;
	}

}
