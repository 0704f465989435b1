// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit;

/** The materials that KitFFA and its default config.yml use. */
public enum Material {
    AIR, STONE, WOOD, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    DIAMOND_SWORD, BOW, ARROW, WATER_BUCKET, LAVA_BUCKET
}
