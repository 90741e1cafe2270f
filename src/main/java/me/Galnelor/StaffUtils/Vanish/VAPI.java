package me.Galnelor.StaffUtils.Vanish;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import me.Galnelor.StaffUtils.Main;
import me.kvq.plugin.trails.API.SuperTrailsAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * API for Vanish(vanish.yml)
 *
 */
public class VAPI {
	
	// Players who are in vanish mode
	public static ArrayList<String> inadmin = new ArrayList<String>();
	
	// Admin Inventory
	public static HashMap<String, ItemStack[]> saveinv = new HashMap<String, ItemStack[]>();
	
	// Admin Armour
	public static HashMap<String, ItemStack[]> savearm = new HashMap<String, ItemStack[]>();
	
	// Admin Food
	public static HashMap<String, Integer> savefood = new HashMap<String, Integer>();
	
	// Main Plugin Class, Vanish enabling plugin.
	public static Main plugin;
	
	/**
	 * The plugin field is static and shared; the VCommand and VEvents constructors read it, so
	 * this constructor must run first, as Main does when its field is set up.
	 */
	public VAPI(Main plugin){
		this.plugin = plugin;
	}
	
	public VAPI(VCommand vCommand) {
		plugin = this.plugin;
	}

	public VAPI(VEvents vEvents) {
		plugin = this.plugin;
	}

	 // Vanish.yml file //
	
	  private FileConfiguration vanish = null;
	  private File vFile = null;
	  
	  /**
	   * Method to reload the current vanish.yml Config file
	   */
	  
	  @SuppressWarnings("deprecation")
	public void reloadVanishConfig() {
	    if (vFile == null) {
	    vFile = new File(plugin.getDataFolder(), "vanish.yml");
	    }
	    vanish = YamlConfiguration.loadConfiguration(vFile);
	 
	    // Look for defaults in the jar
	    InputStream defConfigStream = plugin.getResource("vanish.yml");
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        vanish.setDefaults(defConfig);
	    }
	  }

	  /**
	   * Method to get the current vanish configuration and reload it if needed 
	   */
	  
	  public FileConfiguration getVanishConfig() {
	    if  (vanish == null) {
	        reloadVanishConfig();
	    }
	    return vanish;
	  }
	  
	  /**
	   * Method to save the current vanish configuration
	   */
	  
	  public void saveVanishConfig() {
	    if  (vanish == null || vFile == null) {
		    return;
	    } else {
	        try {
	            getVanishConfig().save(vFile);
	        } catch (IOException ex) {
	            plugin.getLogger().log(Level.SEVERE, "Could not save config to " +  vFile, ex);
	        }
	    }
	  }
	 
	  /**
	   * Method to save the default config if the file doesn't exist yet.
	   */
	  
	  public void saveCurrentDefConfig() {
		if (vFile == null){
		    vFile = new File(plugin.getDataFolder(), "vanish.yml");
		}
	    if (!vFile.exists()) {            
	         plugin.saveResource("vanish.yml", false);
	     }
	  }
	  
	  // API CODE //
	  
	  /**
	   * Method to enter vanish.
	   * @param p Player who will join vanish.
	   */
	  
	  public void enterVanish(Player p){
		  // The SuperTrails API is called only when that plugin is loaded.
		  if (plugin.getServer().getPluginManager().getPlugin("SuperTrails") != null) {
			  SuperTrailsAPI.HideTrailFor(p.getUniqueId(), true);
		  }
		  
		  // The player's UUID as a string is the key in every vanish list and map.
		  inadmin.add(p.getUniqueId().toString());
		  
		  // Inventory, armour and food are saved before anything is cleared, so leaveVanish can
		  // put them back; entering vanish twice would overwrite the saved copy with the vanish
		  // items.
		  saveinv.put(p.getUniqueId().toString(), p.getInventory().getContents());
		  savearm.put(p.getUniqueId().toString(), p.getInventory().getArmorContents());
		  savefood.put(p.getUniqueId().toString(), p.getFoodLevel());
		  
		  p.setFoodLevel(20);
		  
		  // The player is hidden only from those online right now; players who join later are
		  // handled in VEvents.onJoinAndVanish.
		  for(Player online : Bukkit.getOnlinePlayers()){
			  if(!online.hasPermission("staffutils.vanish.see")){
				  online.hidePlayer(p);
			  }
		  }
		  
		  p.getInventory().setArmorContents(null);
		  p.getInventory().clear();
		  p.updateInventory();
		  
		  p.setAllowFlight(true);
		  p.setFlying(true);
		  
		  ItemStack troca = new ItemStack(Material.MAGMA_CREAM);
			  ItemMeta trocameta = troca.getItemMeta();
			  trocameta.setDisplayName(getVanishConfig().getString("items.quickChange.name").replaceAll("&", "§"));
			  
			  ArrayList<String> trocalore = new ArrayList<String>();
			  trocalore.add(getVanishConfig().getString("items.quickChange.lore").replaceAll("&", "§"));
			  trocameta.setLore(trocalore);
				
			  troca.setItemMeta(trocameta);
			  
			  ItemStack sair = new ItemStack(Material.EYE_OF_ENDER);
			  ItemMeta sairmeta = sair.getItemMeta();
			  sairmeta.setDisplayName(getVanishConfig().getString("items.leave.name").replaceAll("&", "§"));
			  
			  ArrayList<String> sairlore = new ArrayList<String>();
			  sairlore.add(getVanishConfig().getString("items.leave.lore").replaceAll("&", "§"));
			  sairmeta.setLore(sairlore);
			  
			  sair.setItemMeta(sairmeta);
			  
			  // The slot numbers in the config start at 1 and are shifted to the 0-based inventory
			  // index here, so slot 1 becomes index 0.
			  p.getInventory().setItem(getVanishConfig().getInt("items.quickChange.slot")-1, troca);
			  p.getInventory().setItem(getVanishConfig().getInt("items.leave.slot")-1, sair);
	      
			  p.updateInventory();
}
	  
	  /**
	   * Method to leave vanish.
	   * @param p Player who will leave vanish.
	   */
	  
	  public void leaveVanish(Player p){
		  // This method assumes enterVanish ran for the player first; without saved food the
		  // unboxing in setFoodLevel fails.
		  if (plugin.getServer().getPluginManager().getPlugin("SuperTrails") != null) {
			  SuperTrailsAPI.HideTrailFor(p.getUniqueId(), false);
		  }
		  
		  // The vanish items are cleared before the saved contents are restored.
		  p.getInventory().clear();
		  
		  inadmin.remove(p.getUniqueId().toString());
		  
		  p.getInventory().setContents(saveinv.get(p.getUniqueId().toString()));
		  p.getInventory().setArmorContents(savearm.get(p.getUniqueId().toString()));
		  
		  p.updateInventory();
		  
		  p.setFoodLevel(savefood.get(p.getUniqueId().toString()));
		  
		  // Creative players keep the ability to fly.
		  if (p.getGameMode() != GameMode.CREATIVE) {
			  p.setAllowFlight(false);
			  p.setFlying(false);
		  }
		  
		  // The player is shown to everyone, whatever permissions they hold.
		  for (Player online : Bukkit.getOnlinePlayers()){
			  online.showPlayer(p);
		  }
	  }

	  /**
	   * Method to know if a player is on vanish or not.
	   * @param p Player who will be validated.
	   * @return true if the player is on vanish or false if not.
	   */
	  
	  public static boolean isInvisible(Player p){
		  // A null player is rejected instead of being reported as visible.
		  if (p == null){
			  throw new IllegalArgumentException("player can't be null");
		  } else if (inadmin.contains(p.getUniqueId().toString()))
			  return true;
		  return false;
	  }
}
