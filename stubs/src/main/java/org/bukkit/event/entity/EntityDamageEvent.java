// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	/**
	 * Takes no damage cause or amount, unlike Bukkit's constructor.
	 */
	public EntityDamageEvent(Player player) {
		super(player);
	}

	public Player getEntity() {
		return getPlayer();
	}
}
