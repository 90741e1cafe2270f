// Stand-in for Bukkit's BukkitRunnable: a task on the server's tick clock.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * Returns no BukkitTask, unlike Bukkit.
	 */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		Bukkit.getServer().runTaskLater(this, delay);
	}
}
