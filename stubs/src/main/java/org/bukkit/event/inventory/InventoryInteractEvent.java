// Stand-in for Bukkit's InventoryInteractEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Concrete and built from a player, whereas Bukkit's is abstract and built from an InventoryView.
 */
public class InventoryInteractEvent extends Event {

	public InventoryInteractEvent(Player player) {
		super(player);
	}

	public Player getWhoClicked() {
		return getPlayer();
	}
}
