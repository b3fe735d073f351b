/*
 * Handles a player command that stores the sender's current location as a numbered death-match
 * point through lm, replying in chat with usage help, confirmation or a number error.
 */
package de.syvonia.survivalgames.cmds;

import de.syvonia.survivalgames.main.SurvivalGames;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd_setDeathMatch implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Non-player senders get no reply.
        if (sender instanceof Player) {

            Player p = (Player) sender;

            if (args.length != 1) {
                p.sendMessage(SurvivalGames.pr + "§7/setdeathmatch <Nummer>");
                return true;
            }

            try {

                // Input like "abc" throws and is caught below; negative numbers are accepted.
                int number = Integer.parseInt(args[0]);
                SurvivalGames.main.lm.setDeathMatch(number, p.getLocation());
                p.sendMessage(SurvivalGames.pr + "§aDeathMatch [" + number + "] gesetzt!");

            } catch (NumberFormatException ex) {
                p.sendMessage(SurvivalGames.pr + "§cTrage bitte eine Zahl ein!");
            }

        }

        // Returning true in every case stops Bukkit from showing its own usage message.
        return true;

    }

}
