// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.inventory;

import java.util.Arrays;

/** Slots 0 to 35 hold the inventory, 36 to 39 the boots, leggings, chestplate and helmet. */
public class PlayerInventory {
    private final ItemStack[] items = new ItemStack[40];

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public void setBoots(ItemStack boots) {
        items[36] = boots;
    }

    public void setLeggings(ItemStack leggings) {
        items[37] = leggings;
    }

    public void setChestplate(ItemStack chestplate) {
        items[38] = chestplate;
    }

    public void setHelmet(ItemStack helmet) {
        items[39] = helmet;
    }

    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(items, 36, 40);
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
