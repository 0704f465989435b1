/*
 * Builds an ItemStack step by step: the constructor makes the stack and takes its ItemMeta once,
 * each setter changes that meta or the stack and returns the same builder so calls can be chained,
 * and build writes the meta onto the stack and returns that same stack.
 */
package cn.cybetro.kitffa.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds one kit item: type, amount, data, display name, enchantments and lore.
 */
public class ItemBuilder {
    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    public ItemBuilder(Material material, int amount, short data) {
        itemStack = new ItemStack(material, amount, data);
        itemMeta = itemStack.getItemMeta();
    }

    public ItemBuilder setDisplayName(String displayName) {
        // 没有设置名称时保持默认名称
        itemMeta.setDisplayName(displayName == null ? null : EzUtils.translateText(displayName));
        return this;
    }

    public ItemBuilder addEnchantment(Enchantment enchantment, int level) {
        // 允许任意等级的附魔
        itemStack.addUnsafeEnchantment(enchantment, level);
        return this;
    }

    public ItemBuilder setLore(List<String> lore) {
        itemMeta.setLore(lore);
        return this;
    }

    public ItemStack build() {
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
