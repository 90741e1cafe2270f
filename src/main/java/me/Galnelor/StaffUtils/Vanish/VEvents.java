/*
 * Restricts what vanished players can do. Each handler tests the player's UUID against
 * VAPI.inadmin and cancels pickups, drops, hunger changes, inventory clicks, block breaks and
 * damage. Clicks with the two vanish items switch or end vanish. On join it hides vanished players
 * from newcomers who lack the see permission.
 */
package me.Galnelor.StaffUtils.Vanish;

import me.Galnelor.StaffUtils.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class VEvents implements Listener {
	
	public VAPI v = new VAPI(this);
	
	@EventHandler
	void onInteract(final PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if (VAPI.inadmin.contains(p.getUniqueId().toString())) {
			// The magma cream leaves vanish and re-enters five ticks later. In between, the player
			// is visible and holds their own items. Then enterVanish saves that inventory again
			// and hides the player from every online player without the see permission.
			if (p.getItemInHand().getType()
					.equals(Material.MAGMA_CREAM)) {
				v.leaveVanish(p);
				e.setCancelled(true);
				new BukkitRunnable(){
					
					@Override
					public void run(){
						v.enterVanish(p);
						e.setCancelled(true);
					}
				}.runTaskLater(Main.plugin, 5l);
			} else if (p
					.getItemInHand()
					.getType()
					.equals(Material.EYE_OF_ENDER)) {
				// The click is cancelled so it does not go on to use the held item.
				v.leaveVanish(p);
				p.sendMessage(v.getVanishConfig()
						.getString("messages.leaveVanish").replaceAll("&", "§"));
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	void onInteractEntity(final PlayerInteractEntityEvent e) {
		final Player p = e.getPlayer();
		// A vanished player right-clicking another player with an empty hand opens that player's
		// inventory. Clicks inside it are cancelled by onClickInventory.
		if (e.getRightClicked() instanceof Player) {
			Player r = (Player) e.getRightClicked();
			if (VAPI.inadmin.contains(p.getUniqueId().toString())) {
				e.setCancelled(true);
				if (p.getItemInHand().getType().equals(Material.AIR)
						|| p.getItemInHand().getType().equals(null)) {
					p.openInventory(r.getInventory());
				}
			}
		}
	}

	@EventHandler
	void onPickup(PlayerPickupItemEvent e) {
		if (VAPI.inadmin.contains(e.getPlayer().getUniqueId().toString()))
			e.setCancelled(true);
	}

	@EventHandler
	void onDrop(PlayerDropItemEvent e) {
		if (VAPI.inadmin.contains(e.getPlayer().getUniqueId().toString())) {
			e.getPlayer().sendMessage(v.getVanishConfig().getString("messages.cantDrop").replaceAll("&", "§"));
			e.setCancelled(true);
		}
	}

	@EventHandler
	void onFood(FoodLevelChangeEvent e) {
		Player p = (Player) e.getEntity();
		if (VAPI.inadmin.contains(p.getUniqueId().toString()))
			e.setCancelled(true);

	}

	@EventHandler
	void onIntInventory(InventoryInteractEvent e) {
		if (VAPI.inadmin.contains(e.getWhoClicked().getUniqueId()
				.toString()))
			e.setCancelled(true);
	}

	@EventHandler
	void onClickInventory(InventoryClickEvent e) {
		if (VAPI.inadmin.contains(e.getWhoClicked().getUniqueId()
				.toString()))
			e.setCancelled(true);
	}

	@EventHandler
	void onBreak(BlockBreakEvent e) {
		if (VAPI.inadmin.contains(e.getPlayer().getUniqueId().toString()))
			e.setCancelled(true);

	}

	@EventHandler
	void onDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (VAPI.inadmin.contains(p.getUniqueId().toString()))
				e.setCancelled(true);

		}
	}

	/**
	 * A player whose UUID is still in inadmin when joining is taken out of vanish. This returns
	 * the inventory, armour and food saved when they entered.
	 */
	@EventHandler
	public void join(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		if (VAPI.inadmin.contains(p.getUniqueId().toString()))
			v.leaveVanish(p.getPlayer());
	}

	/**
	 * enterVanish only hid players from those online at that moment, so each newcomer without the
	 * see permission must hide the vanished players here.
	 */
	@EventHandler
	void onJoinAndVanish(final PlayerJoinEvent e) {
		for (Player vanished : Bukkit.getOnlinePlayers()) {
			if (VAPI.inadmin.contains(vanished.getUniqueId().toString())
					&& !e.getPlayer().hasPermission("staffutils.vanish.see")) {
				e.getPlayer().hidePlayer(vanished);
			}
		}
	}
}
