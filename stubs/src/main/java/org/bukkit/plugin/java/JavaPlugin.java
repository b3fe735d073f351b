// Stand-in for the Bukkit API: the base of a plug-in, set up by the stand-in server's loader.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private String name;
	private ClassLoader loader;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/** Called by the loader before onEnable. */
	public final void init(String name, ClassLoader loader, Map<String, PluginCommand> commands) {
		this.name = name;
		this.loader = loader;
		this.commands = commands;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	/** plugins/NAME/config.yml, read on the first call. */
	public FileConfiguration getConfig() {
		if (config == null) {
			// Bukkit also takes the jar's config.yml as defaults; here only this file is read.
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}

	/** Copies the jar's config.yml where plugins/NAME/config.yml is missing. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		URL resource = loader.getResource("config.yml");
		if (!file.exists() && resource != null) {
			try (InputStream in = resource.openStream()) {
				getDataFolder().mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
