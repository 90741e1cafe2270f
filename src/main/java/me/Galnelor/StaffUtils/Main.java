/*
 * Enables the vanish and staff chat features and registers their commands and the vanish event
 * listener. On shutdown it takes every vanished online player out of vanish and then saves the
 * vanish configuration.
 */
package me.Galnelor.StaffUtils;

import me.Galnelor.StaffUtils.StaffChat.SCAPI;
import me.Galnelor.StaffUtils.StaffChat.SCCommand;
import me.Galnelor.StaffUtils.Vanish.VAPI;
import me.Galnelor.StaffUtils.Vanish.VCommand;
import me.Galnelor.StaffUtils.Vanish.VEvents;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	// API CLASS //
	public VAPI v = new VAPI(this);
	public SCAPI sc = new SCAPI(this);
	
	public static Main plugin;
	
	@Override
	public void onEnable(){
		plugin = this;
		
		System.out.println("Enabling... Vanish");
		loadVanish();
		System.out.println("Vanish Enabled!");
		
		System.out.println("Enabling... StaffChat");
		loadStaffChat();
		System.out.println("StaffChat Enabled!");
		
		
	}
	
	@Override
	public void onDisable(){
		// Saved inventories, armour and food exist only in VAPI's in-memory maps, so vanished
		// players get them back here before the server stops.
		for (Player vanished : Bukkit.getOnlinePlayers()){
			if (VAPI.inadmin.contains(vanished.getUniqueId().toString())) {
				v.leaveVanish(vanished);	
			}
		}
		v.saveVanishConfig();
	}
	
	private void loadVanish(){
		Bukkit.getPluginManager().registerEvents(new VEvents(), this);
		getCommand("v").setExecutor(new VCommand());
		getCommand("vanish").setExecutor(new VCommand());
		// Copies the bundled vanish.yml into the data folder only when no file exists there yet,
		// so edits to an existing file are kept.
		v.saveCurrentDefConfig();
	}
	
	private void loadStaffChat(){
		getCommand("sc").setExecutor(new SCCommand());
		sc.saveCurrentDefConfig();
	}
}
