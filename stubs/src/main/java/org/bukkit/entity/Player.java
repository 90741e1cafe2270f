// Stand-in for Bukkit's Player: what the server keeps of one player, whose messages print as
// [NAME] text.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final UUID uuid;
	private final Set<String> permissions = new LinkedHashSet<String>();
	private final Set<Player> hidden = new LinkedHashSet<Player>();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private int foodLevel = 20;
	private boolean allowFlight;
	private boolean flying;
	private GameMode gameMode = GameMode.SURVIVAL;

	/**
	 * The UUID comes from the name, so it stays the same when the player rejoins.
	 */
	public Player(String name) {
		this.name = name;
		uuid = UUID.nameUUIDFromBytes(name.getBytes());
	}

	/**
	 * A join takes the permissions given, and sees everyone until a plug-in hides someone.
	 */
	public void join(Collection<String> permissions) {
		this.permissions.clear();
		this.permissions.addAll(permissions);
		hidden.clear();
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Player getPlayer() {
		return this;
	}

	public boolean hasPermission(String name) {
		// Only the listed names count. Bukkit also grants ops and plugin.yml defaults.
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/**
	 * Does nothing here. Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void openInventory(PlayerInventory inventory) {
		sendMessage("opens the inventory of " + inventory.getHolder().getName() + inventory);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public void setFlying(boolean value) {
		flying = value;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	/**
	 * A player is never hidden from itself.
	 */
	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player);
		}
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	/**
	 * What the console's look prints of this player.
	 */
	@Override
	public String toString() {
		String unseen = "";
		for (Player player : hidden) {
			unseen += " " + player.getName();
		}
		return name + ": food " + foodLevel + ", allow-flight " + allowFlight + ", flying " + flying + ", " + gameMode
				+ inventory + "\n  cannot see:" + unseen;
	}
}
