// Stand-in for Bukkit's PlayerInventory: 36 slots, 4 armour slots and the held slot.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory {

	private final Player holder;
	private final ItemStack[] contents = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory(Player holder) {
		this.holder = holder;
	}

	public Player getHolder() {
		return holder;
	}

	/**
	 * Contents and armour are handed back as copies, as a server does.
	 */
	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		clear();
		// Items past 36 are dropped. Bukkit throws on them.
		System.arraycopy(items, 0, contents, 0, Math.min(items.length, contents.length));
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		Arrays.fill(armor, null);
		if (items != null) {
			System.arraycopy(items, 0, armor, 0, Math.min(items.length, armor.length));
		}
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public ItemStack getItemInHand() {
		return contents[heldSlot] == null ? new ItemStack(Material.AIR) : contents[heldSlot];
	}

	public void setHeldItemSlot(int slot) {
		// There is no 0 to 8 check, which Bukkit makes.
		heldSlot = slot;
	}

	/**
	 * The held slot, then each filled slot on a line of its own, counted from 1.
	 */
	@Override
	public String toString() {
		String text = ", holding slot " + (heldSlot + 1);
		for (int i = 0; i < contents.length; i++) {
			text += contents[i] == null ? "" : "\n  slot " + (i + 1) + ": " + contents[i];
		}
		for (int i = 0; i < armor.length; i++) {
			text += armor[i] == null ? "" : "\n  armour " + (i + 1) + ": " + armor[i];
		}
		return text;
	}
}
