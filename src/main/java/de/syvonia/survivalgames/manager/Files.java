package de.syvonia.survivalgames.manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The settings file plugins/survivalgames/config.yml: the MySQL connection and the board texts.
 */
public class Files {
	/**
	 * The path is relative to the server's working folder, and java.io.File reads the doubled
	 * slashes as single separators.
	 */
	public File file = new File("plugins//survivalgames//config.yml");
	/**
	 * The file is read once, when the object is made, so a later edit is not seen.
	 */
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(this.file);

	/**
	 * Writes a default for every key that has no value yet; values already set stay.
	 */
	public void register() {
		// Without this, the defaults below would only be read-time fallbacks and saveCfg would not
		// write them.
		this.cfg.options().copyDefaults(true);
		this.cfg.addDefault("ip", "localhost");
		this.cfg.addDefault("database", "survivalgames");
		this.cfg.addDefault("user", "root");
		this.cfg.addDefault("password", "");
		this.cfg.addDefault("server", "§6SurvivalGames");
		this.cfg.addDefault("teams", "§cTeams verboten");
		saveCfg();
	}

	public void saveCfg() {
		try {
			this.cfg.save(this.file);
		} catch (IOException e) {
			// A failed save is only printed, and the values in memory still apply.
			e.printStackTrace();
		}
	}
}
