/*
 * Handles the vanish commands. With no arguments it toggles the sender's own vanish. "reload"
 * rereads vanish.yml, a player name toggles that player, and two or more arguments get an error
 * message. Vanish state is read from VAPI's static inadmin list, so every VCommand and VEvents
 * instance sees the same state.
 */
package me.Galnelor.StaffUtils.Vanish;

import me.Galnelor.StaffUtils.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VCommand implements CommandExecutor {

	Main plugin;
	
	/**
	 * This constructor leaves VAPI's static plugin unchanged, so config loading relies on Main
	 * having built its own VAPI first.
	 */
	public VAPI v = new VAPI(this);
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
	
		// Null for the console. It is only used after the instanceof check below.
		Player p = (sender instanceof Player) ? (Player) sender : null;
	
		if (!sender.hasPermission("staffutils.vanish")) {
			sender.sendMessage(v.getVanishConfig()
					.getString("messages.noPermission").replace("&", "§"));
			return true;
		} else {
				// Whether the player enters or leaves vanish depends only on whether their UUID is
				// in inadmin.
				if (args.length == 0) {
					if (sender instanceof Player) {
						if (!VAPI.inadmin.contains(p.getUniqueId()
								.toString())) {
							v.enterVanish(p);
							sender.sendMessage(v.getVanishConfig()
									.getString("messages.enterVanish").replaceAll("&", "§"));
						} else {
							v.leaveVanish(p);
							sender.sendMessage(v.getVanishConfig()
									.getString("messages.leaveVanish").replaceAll("&", "§"));
						}
					} else {
						sender.sendMessage(v.getVanishConfig().getString(
								"messages.noConsole").replace("&", "§"));
					}
				} else if (args.length == 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					// "reload" is tested before the looked-up player is used, so this word always
					// means a reload.
					if (args[0].equalsIgnoreCase("reload")) {
						if (sender.hasPermission("staffutils.vanish.reload")) {
							v.reloadVanishConfig();
							sender.sendMessage(v.getVanishConfig()
									.getString("messages.reload")
									.replace("&", "§"));
						} else {
							sender.sendMessage(v.getVanishConfig()
									.getString("messages.noPermission").replace("&", "§"));
						}
					} else if (sender.hasPermission("staffutils.vanish.others")) {
							if (target != null) {
							if (!VAPI.inadmin.contains(target.getUniqueId().toString())) {
								v.enterVanish(target);
								// %player% is filled with the target's name after & codes are
								// converted.
								sender.sendMessage(v.getVanishConfig().getString("messages.vanishOther").replace("&", "§").replace("%player%", target.getName()));
							} else {
								v.leaveVanish(target);
								sender.sendMessage(v.getVanishConfig().getString("messages.unvanishOther").replace("&", "§").replace("%player%", target.getName()));
							}
						} else {
							sender.sendMessage(v.getVanishConfig().getString(
									"messages.notOnline").replace("&", "§"));
							}
					}
				} else if (args.length >= 2) {
					sender.sendMessage(v.getVanishConfig().getString(
							"messages.tooMuchArgs")
							.replace("&", "§"));
				}
			}
		// Every branch ends here returning true, so Bukkit never shows the command's usage text.
		return true;
	}

}
