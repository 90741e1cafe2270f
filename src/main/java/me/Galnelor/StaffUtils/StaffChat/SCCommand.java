/*
 * Handles the staff chat command. It checks the sender's permission and joins the arguments into
 * one message. It then fills the configured format's placeholders and broadcasts the result to
 * every online player with the staff chat permission. Replies and the format come from
 * staffchat.yml through a lazily loaded SCAPI.
 */
package me.Galnelor.StaffUtils.StaffChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SCCommand implements CommandExecutor {

	/**
	 * This constructor leaves SCAPI's static plugin as Main's SCAPI set it, but this instance
	 * caches its own copy of the configuration.
	 */
	public SCAPI sc = new SCAPI(this);

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (!sender.hasPermission("staffutils.staffchat")) {
				sender.sendMessage(sc.getStaffChatConfig().getString(
						"messages.noPermission").replace("&", "§"));
				return true;
			} else {
				if (args.length != 0) {
					String str = sc.getStaffChatConfig().getString("format");
					String msg = "";

					// Each argument gets a trailing space, so the arguments "hi" and "all" give
					// "hi all ".
					int i = 0;
					while (i < args.length) {

						msg = msg + args[i] + ' ';

						i++;
					}

					// The first matching permission in the order 1–9, 0, a–f decides the colour.
					// For example, a sender holding both colour.3 and colour.a gets §3§l. A sender
					// with none of them gets plain §f without bold.
					if (sender.hasPermission("staffutils.staffchat.colour.1")) {
						str = str.replace("%colour%", "§1§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.2")) {
						str = str.replace("%colour%", "§2§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.3")) {
						str = str.replace("%colour%", "§3§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.4")) {
						str = str.replace("%colour%", "§4§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.5")) {
						str = str.replace("%colour%", "§5§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.6")) {
						str = str.replace("%colour%", "§6§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.7")) {
						str = str.replace("%colour%", "§7§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.8")) {
						str = str.replace("%colour%", "§8§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.9")) {
						str = str.replace("%colour%", "§9§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.0")) {
						str = str.replace("%colour%", "§0§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.a")) {
						str = str.replace("%colour%", "§a§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.b")) {
						str = str.replace("%colour%", "§b§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.c")) {
						str = str.replace("%colour%", "§c§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.d")) {
						str = str.replace("%colour%", "§d§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.e")) {
						str = str.replace("%colour%", "§e§l");
					} else if (sender
							.hasPermission("staffutils.staffchat.colour.f")) {
						str = str.replace("%colour%", "§f§l");
					} else {
						str = str.replace("%colour%", "§f");
					}

					// The placeholders are filled after the colour, so a %colour% typed in the
					// message stays as typed. Any & codes in the typed text are still turned into
					// colours later by format.
					str = str.replace("%player%", sender.getName());
					str = str.replace("%message%", msg);

					sendMessage(str);
					return true;
				} else {
					// With no arguments there is nothing to send, so only the sender gets the
					// configured error message.
					sender.sendMessage(sc.getStaffChatConfig().getString(
							"messages.incorrectArgs").replace("&", "§"));
					return true;
				}
			}
	}

	/**
	 * The console is not among the online players, so it never receives the broadcast, even when
	 * it sent the message.
	 */
	private void sendMessage(String msg) {
		msg = format(msg);
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.hasPermission("staffutils.staffchat")) {
				player.sendMessage(msg);
			}
		}
	}

	/**
	 * Turns & followed by a valid colour or format character into the § form. Other & characters
	 * are left as they are.
	 */
	private String format(String input) {
		return ChatColor.translateAlternateColorCodes('&', input);
	}

}
