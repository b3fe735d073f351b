/*
 * Keeps named map positions in a YAML file and turns them back into Bukkit Locations, and
 * teleports groups of players onto numbered spawn points. Each setter writes world name, x, y, z,
 * yaw and pitch under a key path and saves the file at once. The matching getter reads the same
 * key path to rebuild the position. There are three numbered spawn sets and three numbered
 * deathmatch sets, each with its own key pattern. The teleport methods walk the alive list from
 * SurvivalGames.main, or the online players, and give the nth player point number n, starting at
 * 1.
 */
package de.syvonia.survivalgames.manager;

import de.syvonia.survivalgames.main.SurvivalGames;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Locations {
	  /**
	   * Path is relative to the server's working directory, so it resolves under its plugins
	   * folder.
	   */
	  public File file = new File("plugins//survivalgames//loc.yml");
	  /**
	   * Loaded once when the object is built; later edits to the file on disk are not seen by this
	   * instance.
	   */
	  public FileConfiguration cfg = YamlConfiguration.loadConfiguration(this.file);
	  /**
	   * Stores under the plain name, for example "lobby" gives lobby.world, lobby.x and so on, and
	   * saves immediately.
	   */
	  public void setLoc(String name, Location loc) {
		    this.cfg.set(name + ".world", loc.getWorld().getName());
		    this.cfg.set(name + ".x", loc.getX());
		    this.cfg.set(name + ".y", loc.getY());
		    this.cfg.set(name + ".z", loc.getZ());
		    this.cfg.set(name + ".yaw", loc.getYaw());
		    this.cfg.set(name + ".pitch", loc.getPitch());
		    saveCfg();
		  }
		  /**
		   * Any exception while reading falls back to the origin of the first loaded world instead
		   * of propagating. Missing coordinate keys read as 0.0 from getDouble.
		   */
		  public Location getLocation(String name){
			    try{
			      World w = Bukkit.getWorld(this.cfg.getString(name + ".world"));
			      double x = this.cfg.getDouble(name + ".x");
			      double y = this.cfg.getDouble(name + ".y");
			      double z = this.cfg.getDouble(name + ".z");
			      Location loc = new Location(w, x, y, z);
			      loc.setYaw((float) this.cfg.getDouble(name + ".yaw"));
			      loc.setPitch((float) this.cfg.getDouble(name + ".pitch"));
			      return loc;
			    }catch (Exception ex){
			      return new Location(Bukkit.getWorlds().get(0), 0.0D, 0.0D, 0.0D);
			    }
			  }
	  /**
	   * Keys are spawn1.<number>.world/x/y/z/yaw/pitch; number 3, for example, writes spawn1.3.x.
	   */
	  public void setSpawn1(int number, Location loc) {
		    String name = "spawn1";
		    this.cfg.set(name + "." + number + ".world", loc.getWorld().getName());
		    this.cfg.set(name + "." + number + ".x", loc.getX());
		    this.cfg.set(name + "." + number + ".y", loc.getY());
		    this.cfg.set(name + "." + number + ".z", loc.getZ());
		    this.cfg.set(name + "." + number + ".yaw", loc.getYaw());
		    this.cfg.set(name + "." + number + ".pitch", loc.getPitch());
		    saveCfg();
		  }
	  /**
	   * Every leaf key carries the suffix 3 (spawn2.<n>.x3, .world3 ...), and getSpawn2 must read
	   * the same suffixed names.
	   */
	  public void setSpawn2(int number, Location loc) {
		    String name = "spawn2";
		    this.cfg.set(name + "." + number + ".world3", loc.getWorld().getName());
		    this.cfg.set(name + "." + number + ".x3", loc.getX());
		    this.cfg.set(name + "." + number + ".y3", loc.getY());
		    this.cfg.set(name + "." + number + ".z3", loc.getZ());
		    this.cfg.set(name + "." + number + ".yaw3", loc.getYaw());
		    this.cfg.set(name + "." + number + ".pitch3", loc.getPitch());
		    saveCfg();
		  }
	  /**
	   * Same layout as setSpawn2 but under spawn3 with suffix 4 on each leaf key.
	   */
	  public void setSpawn3(int number, Location loc) {
		    String name = "spawn3";
		    this.cfg.set(name + "." + number + ".world4", loc.getWorld().getName());
		    this.cfg.set(name + "." + number + ".x4", loc.getX());
		    this.cfg.set(name + "." + number + ".y4", loc.getY());
		    this.cfg.set(name + "." + number + ".z4", loc.getZ());
		    this.cfg.set(name + "." + number + ".yaw4", loc.getYaw());
		    this.cfg.set(name + "." + number + ".pitch4", loc.getPitch());
		    saveCfg();
		  }
	  /**
	   * All three deathmatch sets live under the shared spawn.<number> node and differ only by
	   * leaf suffix (2 here, 5 and 6 in the others). So spawn.1.x2, spawn.1.x5 and spawn.1.x6
	   * coexist without overwriting one another.
	   */
	  public void setDeathMatch(int number, Location loc) {
		    String name = "spawn";
		    this.cfg.set(name + "." + number + ".world2", loc.getWorld().getName());
		    this.cfg.set(name + "." + number + ".x2", loc.getX());
		    this.cfg.set(name + "." + number + ".y2", loc.getY());
		    this.cfg.set(name + "." + number + ".z2", loc.getZ());
		    this.cfg.set(name + "." + number + ".yaw2", loc.getYaw());
		    this.cfg.set(name + "." + number + ".pitch2", loc.getPitch());
		    saveCfg();
		  }
	  public void setDeathMatch2(int number, Location loc) {
		    String name = "spawn";
		    this.cfg.set(name + "." + number + ".world5", loc.getWorld().getName());
		    this.cfg.set(name + "." + number + ".x5", loc.getX());
		    this.cfg.set(name + "." + number + ".y5", loc.getY());
		    this.cfg.set(name + "." + number + ".z5", loc.getZ());
		    this.cfg.set(name + "." + number + ".yaw5", loc.getYaw());
		    this.cfg.set(name + "." + number + ".pitch5", loc.getPitch());
		    saveCfg();
		  }
	  public void setDeathMatch3(int number, Location loc) {
		    String name = "spawn";
		    this.cfg.set(name + "." + number + ".world6", loc.getWorld().getName());
		    this.cfg.set(name + "." + number + ".x6", loc.getX());
		    this.cfg.set(name + "." + number + ".y6", loc.getY());
		    this.cfg.set(name + "." + number + ".z6", loc.getZ());
		    this.cfg.set(name + "." + number + ".yaw6", loc.getYaw());
		    this.cfg.set(name + "." + number + ".pitch6", loc.getPitch());
		    saveCfg();
		  }
	  /**
	   * Reads the suffix-2 keys written by setDeathMatch. Unlike getLocation it has no fallback,
	   * so exceptions reach the caller, and unset coordinates come back as 0.0.
	   */
	  public Location getDeathMatch(int number){
		    String name = "spawn";
		    World w = Bukkit.getWorld(this.cfg.getString(name + "." + number + ".world2"));
		    double x = this.cfg.getDouble(name + "." + number + ".x2");
		    double y = this.cfg.getDouble(name + "." + number + ".y2");
		    double z = this.cfg.getDouble(name + "." + number + ".z2");
		    Location loc = new Location(w, x, y, z);
		    loc.setYaw((float) this.cfg.getDouble(name + "." + number + ".yaw2"));
		    loc.setPitch((float) this.cfg.getDouble(name + "." + number + ".pitch2"));
		    return loc;
		  }
	  public Location getDeathMatch2(int number){
		    String name = "spawn";
		    World w = Bukkit.getWorld(this.cfg.getString(name + "." + number + ".world5"));
		    double x = this.cfg.getDouble(name + "." + number + ".x5");
		    double y = this.cfg.getDouble(name + "." + number + ".y5");
		    double z = this.cfg.getDouble(name + "." + number + ".z5");
		    Location loc = new Location(w, x, y, z);
		    loc.setYaw((float) this.cfg.getDouble(name + "." + number + ".yaw5"));
		    loc.setPitch((float) this.cfg.getDouble(name + "." + number + ".pitch5"));
		    return loc;
		  }
	  public Location getDeathMatch3(int number){
		    String name = "spawn";
		    World w = Bukkit.getWorld(this.cfg.getString(name + "." + number + ".world6"));
		    double x = this.cfg.getDouble(name + "." + number + ".x6");
		    double y = this.cfg.getDouble(name + "." + number + ".y6");
		    double z = this.cfg.getDouble(name + "." + number + ".z6");
		    Location loc = new Location(w, x, y, z);
		    loc.setYaw((float) this.cfg.getDouble(name + "." + number + ".yaw6"));
		    loc.setPitch((float) this.cfg.getDouble(name + "." + number + ".pitch6"));
		    return loc;
		  }
	  
	  /**
	   * Reads the unsuffixed keys under spawn1.<number> written by setSpawn1.
	   */
	  public Location getSpawn1(int number){
		    String name = "spawn1";
		    World w = Bukkit.getWorld(this.cfg.getString(name + "." + number + ".world"));
		    double x = this.cfg.getDouble(name + "." + number + ".x");
		    double y = this.cfg.getDouble(name + "." + number + ".y");
		    double z = this.cfg.getDouble(name + "." + number + ".z");
		    Location loc = new Location(w, x, y, z);
		    loc.setYaw((float) this.cfg.getDouble(name + "." + number + ".yaw"));
		    loc.setPitch((float) this.cfg.getDouble(name + "." + number + ".pitch"));
		    return loc;
		  }
	  public Location getSpawn2(int number){
		    String name = "spawn2";
		    World w = Bukkit.getWorld(this.cfg.getString(name + "." + number + ".world3"));
		    double x = this.cfg.getDouble(name + "." + number + ".x3");
		    double y = this.cfg.getDouble(name + "." + number + ".y3");
		    double z = this.cfg.getDouble(name + "." + number + ".z3");
		    Location loc = new Location(w, x, y, z);
		    loc.setYaw((float) this.cfg.getDouble(name + "." + number + ".yaw3"));
		    loc.setPitch((float) this.cfg.getDouble(name + "." + number + ".pitch3"));
		    return loc;
		  }
	  public Location getSpawn3(int number){
		    String name = "spawn3";
		    World w = Bukkit.getWorld(this.cfg.getString(name + "." + number + ".world4"));
		    double x = this.cfg.getDouble(name + "." + number + ".x4");
		    double y = this.cfg.getDouble(name + "." + number + ".y4");
		    double z = this.cfg.getDouble(name + "." + number + ".z4");
		    Location loc = new Location(w, x, y, z);
		    loc.setYaw((float) this.cfg.getDouble(name + "." + number + ".yaw4"));
		    loc.setPitch((float) this.cfg.getDouble(name + "." + number + ".pitch4"));
		    return loc;
		  }
	  
	  /**
	   * IOException is only printed, so a setter returns normally even when the write failed; the
	   * in-memory cfg still holds the new values.
	   */
	  public void saveCfg() {
		    try {
		      this.cfg.save(this.file);
		    } catch (IOException e) {
		      e.printStackTrace();
		    }
		  }
	  /**
	   * The player at list index 0 goes to spawn1 point 1, index 1 to point 2, and so on. If more
	   * players are alive than points were set, the later ones read unset keys.
	   */
	  public boolean mapTeleport(){
			    int count = 1;
			    
			    for(Player alive : SurvivalGames.main.alive){
			      alive.teleport(getSpawn1(count));
			      count++;
			    }
			    return false;
			  }
	  public boolean mapTeleport2(){
		    int count = 1;
		    
		    for(Player alive : SurvivalGames.main.alive){
		      alive.teleport(getSpawn2(count));
		      count++;
		    }
		    return false;
		  }
	  public boolean mapTeleport3(){
		    int count = 1;
		    
		    for(Player alive : SurvivalGames.main.alive){
		      alive.teleport(getSpawn3(count));
		      count++;
		    }
		    return false;
		  }
	  
		  /**
		   * Unlike the map teleports, this covers every online player, not only the alive list,
		   * and uses the spawn1 point set.
		   */
		  public void specTeleport(){
		    int count = 1;
		    
		    for(Player all : Bukkit.getOnlinePlayers()){
		      
		      all.teleport(getSpawn1(count));
		      count++;
		    }
		  }
		  /**
		   * Uses the suffix-2 deathmatch set, numbering alive players from 1 in list order.
		   */
		  public void DeathMatchTeleport(){
		    int count = 1;
		    
		    for(Player alive : SurvivalGames.main.alive){
		      alive.teleport(getDeathMatch(count));
		      count++;
		    }
		  }

		  public void DeathMatchTeleport2(){
		    int count = 1;
		    
		    for(Player alive : SurvivalGames.main.alive){
		      alive.teleport(getDeathMatch2(count));
		      count++;
		    }
		  }
		  public void DeathMatchTeleport3(){
			    int count = 1;
			    
			    for(Player alive : SurvivalGames.main.alive){
			      alive.teleport(getDeathMatch3(count));
			      count++;
			    }
			  }
}
