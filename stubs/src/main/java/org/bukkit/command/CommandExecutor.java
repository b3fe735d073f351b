// Stand-in for the Bukkit API.
package org.bukkit.command;

public interface CommandExecutor {
	/** False makes the server send the command's usage, "/" and its label. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
