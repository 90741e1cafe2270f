// Stand-in for Bukkit 1.8.8's Material: the items that StaffUtils uses and a few to give players.
package org.bukkit;

public enum Material {
	AIR, MAGMA_CREAM, EYE_OF_ENDER, DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE, BREAD, STONE
}
