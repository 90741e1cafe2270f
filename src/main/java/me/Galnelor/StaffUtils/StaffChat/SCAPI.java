package me.Galnelor.StaffUtils.StaffChat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import me.Galnelor.StaffUtils.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * API for StaffChat(staffchat.yml)
 *
 */
public class SCAPI {
	
	// Main Plugin Class
	public static Main plugin;
	
	/**
	 * The plugin field is static, so every SCAPI made later can use the instance set here.
	 */
	public SCAPI(Main plugin){
		this.plugin = plugin;
	}
	
	/**
	 * This constructor keeps the static plugin that Main already set, so Main has to build its
	 * SCAPI before any SCCommand is created.
	 */
	public SCAPI(SCCommand scCommand) {
		plugin = plugin;
	}
	
	 // staffchat.yml file //
	
	  private FileConfiguration staffchat = null;
	  private File staffchatFile = null;
	  
	  /**
	   * Method to reload the current staffchat.yml Config file
	   */
	  
	  @SuppressWarnings("deprecation")
	public void reloadStaffChatConfig() {
	    // The file path is built only once and reused, and saveCurrentDefConfig can also set it.
	    if (staffchatFile == null) {
	    staffchatFile = new File(plugin.getDataFolder(), "staffchat.yml");
	    }
	    staffchat = YamlConfiguration.loadConfiguration(staffchatFile);
	 
	    // Look for defaults in the jar
	    InputStream defConfigStream = plugin.getResource("staffchat.yml");
	    // Defaults from the jar are used for keys that are missing from the file on disk.
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        staffchat.setDefaults(defConfig);
	    }
	  }

	  /**
	   * Method to get the current staffchat configuration and reload it if needed 
	   */
	  
	  public FileConfiguration getStaffChatConfig() {
	    // The file is loaded the first time it is needed, and after that the same object is
	    // returned until reloadStaffChatConfig runs.
	    if  (staffchat == null) {
	        reloadStaffChatConfig();
	    }
	    return staffchat;
	  }
	  
	  /**
	   * Method to save the current staffchat configuration
	   */
	  
	  public void saveStaffChatConfig() {
	    // If nothing was loaded there is nothing to write, so the method returns without creating
	    // a file.
	    if  (staffchat == null || staffchatFile == null) {
		    return;
	    } else {
	        try {
	            getStaffChatConfig().save(staffchatFile);
	        } catch (IOException ex) {
	            plugin.getLogger().log(Level.SEVERE, "Could not save config to " +  staffchatFile, ex);
	        }
	    }
	  }
	 
	  /**
	   * Method to save the default config if the file doesn't exist yet.
	   */
	  
	  public void saveCurrentDefConfig() {
		if (staffchatFile == null){
		    staffchatFile = new File(plugin.getDataFolder(), "staffchat.yml");
		}
	    // The saveResource call is told not to overwrite, so a staffchat.yml that already exists
	    // is never replaced.
	    if (!staffchatFile.exists()) {            
	         plugin.saveResource("staffchat.yml", false);
	     }
	  	}
}
