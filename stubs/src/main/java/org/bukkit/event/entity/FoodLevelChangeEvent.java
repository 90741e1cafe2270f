// Stand-in for Bukkit's FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

	/**
	 * Carries no new food level, unlike Bukkit's, which takes one.
	 */
	public FoodLevelChangeEvent(Player player) {
		super(player);
	}

	public Player getEntity() {
		return getPlayer();
	}
}
