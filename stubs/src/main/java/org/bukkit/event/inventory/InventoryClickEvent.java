// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

public class InventoryClickEvent extends InventoryInteractEvent {

	/**
	 * Takes only a player; Bukkit's takes the view, slot and click.
	 */
	public InventoryClickEvent(Player player) {
		super(player);
	}
}
