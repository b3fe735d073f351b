/*
 * Bukkit plugin entry point that holds the survival-games state shared by the rest of the plugin
 * and wires it up at startup. onEnable turns off world autosave, fills the lobby state and the
 * player collections, and writes the config files. It then binds commands and listeners, loads
 * chest loot, and connects to MySQL, where it creates the Stats table. Other classes reach the
 * fields through the static main or instance references. winde is the win check: during INGAME it
 * ends the round when nobody is online or exactly one player is left alive.
 */
package de.syvonia.survivalgames.main;

import de.syvonia.survivalgames.cmds.Cmd_hilfe;
import de.syvonia.survivalgames.cmds.Cmd_setDeathMatch1;
import de.syvonia.survivalgames.cmds.Cmd_setDeathMatch2;
import de.syvonia.survivalgames.cmds.Cmd_setDeathMatch3;
import de.syvonia.survivalgames.cmds.Cmd_setlobby1;
import de.syvonia.survivalgames.cmds.Cmd_setspawn;
import de.syvonia.survivalgames.cmds.Cmd_setspawn2;
import de.syvonia.survivalgames.cmds.Cmd_setspawn3;
import de.syvonia.survivalgames.cmds.Cmd_start;
import de.syvonia.survivalgames.cmds.Cmd_top;
import de.syvonia.survivalgames.countdowns.countdown;
import de.syvonia.survivalgames.listeners.ChestListener;
import de.syvonia.survivalgames.listeners.DeathListener;
import de.syvonia.survivalgames.listeners.NavigatorListener;
import de.syvonia.survivalgames.listeners.OnlineListener;
import de.syvonia.survivalgames.listeners.StuffListener;
import de.syvonia.survivalgames.listeners.Utils;
import de.syvonia.survivalgames.manager.Files;
import de.syvonia.survivalgames.manager.Locations;
import de.syvonia.survivalgames.mysql.MySQL;
import de.syvonia.survivalgames.mysql.MySQLStats;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SurvivalGames extends JavaPlugin
{
	
    /**
     * Assigned only on the last line of onEnable, so anything calling getInstance during the
     * earlier startup steps receives null; main is set first and is usable throughout.
     */
    public static SurvivalGames instance;
	  
	  public static SurvivalGames getInstance()
	  {
		    return instance;
	  }

  public static SurvivalGames main;
  public static SurvivalGames m;
  public static ArrayList<Player> count;
  public Files fm;
  public Locations lm;
  public countdown cd;
  public Utils utils;
  public ChestListener cl;
  /**
   * Current phase of the round; onEnable starts it at LOBBY and winde acts only while it is
   * INGAME.
   */
  public GameState state;
  /**
   * Players still in the round; winde treats a size of exactly 1 as a win, and the Locations
   * teleports hand out spawn numbers in this list's order.
   */
  public ArrayList<Player> alive;
  public ArrayList<String> nickcmd;
  public ArrayList<Player> troll;
  public int min = 2;
  public int max = 24;
  /**
   * Maps each player to another player; the map is created empty here.
   */
  public HashMap<Player, Player> lastdmg;
  /**
   * Phase lengths passed around as plain ints, for example ingame 2700 and startdeathmatch 600;
   * they are read outside this class.
   */
  public int lobby = 60;
  public int warten = 15;
  public int ingame = 2700;
  public int startdeathmatch = 600;
  public int deathmatch = 60;
  public int restart = 15;
  public static String pr;
  public static MySQL mysql;
  public void onEnable()
  {
	  for(World worlds : Bukkit.getWorlds()) {
	      worlds.setAutoSave(false);
	    }
    // Set before anything else so the helpers constructed below can already reach the plugin
    // through main.
    main = this;
    this.utils = new Utils();
    this.state = GameState.LOBBY;
    this.cl = new ChestListener();
    this.alive = new ArrayList<>();
    this.nickcmd = new ArrayList<>();
    this.troll = new ArrayList<>();
    this.lastdmg = new HashMap<>();
    fm = new Files();
    lm = new Locations();
    cd = new countdown(null);
    // Files and Locations write their YAML to disk here, so the files exist even on a first start.
    fm.saveCfg();
    fm.register();
    lm.saveCfg();
    // Must run before ConnectMySQL, which reads the ip, database, user and password keys from this
    // config.
    saveDefaultConfig();
    getCommand("stats").setExecutor(new Cmd_hilfe());
    getCommand("start").setExecutor(new Cmd_start());
    getCommand("setlobby").setExecutor(new Cmd_setlobby1());
    getCommand("setspawn1").setExecutor(new Cmd_setspawn());
    getCommand("setspawn2").setExecutor(new Cmd_setspawn2());
    getCommand("setspawn3").setExecutor(new Cmd_setspawn3());
    getCommand("setdeathmatch1").setExecutor(new Cmd_setDeathMatch1());
    getCommand("setdeathmatch2").setExecutor(new Cmd_setDeathMatch2());
    getCommand("setdeathmatch3").setExecutor(new Cmd_setDeathMatch3());
    getCommand("sg").setExecutor(new Cmd_hilfe());
    getCommand("top").setExecutor(new Cmd_top());
    PluginManager pm = Bukkit.getPluginManager();
    pm.registerEvents(new OnlineListener(), this);
    pm.registerEvents(new StuffListener(), this);
    pm.registerEvents(new DeathListener(), this);
    pm.registerEvents(new NavigatorListener(), this);
    // The same ChestListener object is registered for events and then given its loot, so both uses
    // share one instance.
    pm.registerEvents(this.cl, this);
    this.cl.registerLoot();
    ConnectMySQL();
    instance = this;
  }
  
  public void onDisable()
  {
   
  }
  /**
   * With players online and zero or two or more alive, nothing happens. With exactly one alive,
   * that player is announced, gets 1 win added under their UUID string, and the restart countdown
   * begins.
   */
  public void winde() {
	    if (state == GameState.INGAME) {
	      if (Bukkit.getOnlinePlayers().size() == 0)
	      {
	        Bukkit.shutdown();
	        this.cd.RestartCD();
	      } else if (this.alive.size() == 1) {
	        Player winner = this.alive.get(0);
	        Bukkit.broadcastMessage("§eQuickSG §8» §3" + winner.getDisplayName() + " §ehat die §6SurvivalGames §egewonnen!");
	        MySQLStats.addWins(winner.getUniqueId().toString(), 1);
	        this.cd.RestartCD();
	      }
	    }
	  }
  /**
   * Opens the shared static connection from config values and ensures a Stats table with UUID,
   * KILLS, DEATHS and WINS columns exists.
   */
  private void ConnectMySQL() {

	    mysql = new MySQL(getConfig().getString("ip"), getConfig().getString("database"), getConfig().getString("user"), getConfig().getString("password"));
	    mysql.update("CREATE TABLE IF NOT EXISTS Stats(UUID varchar(64), KILLS int, DEATHS int, WINS int);");
	  }
  /**
   * Runs at class load, before onEnable, so count and the message prefix pr are ready for any
   * early static access.
   */
  static
  {
    count = new ArrayList<>();
    pr = "§eQSG §8» §3";
  }
}
