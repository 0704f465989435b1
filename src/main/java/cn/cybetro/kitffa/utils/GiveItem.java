/*
 * Builds a kit from the "kit" section of the plugin configuration and places it on a player. Each
 * child key of that section describes one item: its Type, Amount, Data, DisplayName, Enchantments
 * and Lore are fed into an ItemBuilder. The built item then goes into an armour slot or an
 * inventory index given by Slot. Bad entries are reported through EzUtils.toConsole and skipped,
 * while the other items are still given. Entries are handled in key order, so a later entry aimed
 * at the same slot replaces an earlier one.
 */
package cn.cybetro.kitffa.utils;

import cn.cybetro.kitffa.KitFFA;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class GiveItem {

    public static void giveItem(Player player) {
        if (KitFFA.getInstance().getConfiguration().contains("kit")) {
            ConfigurationSection section = KitFFA.getInstance().getConfiguration().getConfigurationSection("kit");
            for (String key : section.getKeys(false)) {
                ConfigurationSection item = section.getConfigurationSection(key);
                Material material;
                int amount = 1;
                short data = 0;
                try {
                    if (!item.contains("Type")) {
                        EzUtils.toConsole("§c请设置 " + key + "的物品类型");
                        continue;
                    }
                    // The type name is upper-cased, so "diamond_sword" resolves the same as
                    // "DIAMOND_SWORD".
                    material = Material.valueOf(item.getString("Type").toUpperCase());
                } catch (IllegalArgumentException exception) {
                    // Only the unknown-name case is reported; any other IllegalArgumentException
                    // skips the entry without a message.
                    if (exception.getMessage().contains("No enum constant")) {
                        EzUtils.toConsole("§c未知的物品类型: " + item.getString("Type"));
                    }
                    continue;
                }
                if (item.contains("Amount")) {
                    // Values are clamped: 100 becomes 64 and -5 becomes 1, while 0 is kept as 0
                    // because only negative values are reset.
                    amount = item.getInt("Amount");
                    if (amount > 64) {
                        amount = 64;
                    } else if (amount < 0) {
                        amount = 1;
                    }
                }
                if (item.contains("Data")) {
                    // The configured number is narrowed to a short, so values outside the short
                    // range wrap around.
                    data = (short) item.getInt("Data");
                }
                ItemBuilder stack = new ItemBuilder(material, amount, data)
                        .setDisplayName(item.getString("DisplayName"));
                if (item.contains("Enchantments")) {
                    for (String enchString : item.getStringList("Enchantments")) {
                        // The name is split off before the format check, but it is used only after
                        // the entry passes that check.
                        String enchantName = enchString.split(":")[0].toUpperCase();
                        // Each entry must read "NAME:LEVEL", e.g. "DAMAGE_ALL:2"; an entry without
                        // a colon or with a non-numeric level is reported and skipped.
                        if (!enchString.matches("[^:]+:-?\\d+")) {
                            EzUtils.toConsole("§c附魔格式错误, 应为 名称:等级: " + enchString);
                            continue;
                        }
                        String enchantLevel = enchString.split(":")[1];
                        Enchantment enchantment = Enchantment.getByName(enchantName);
                        if (enchantment == null) {
                            EzUtils.toConsole("§c未知的附魔: " + enchantName);
                            continue;
                        }
                        stack.addEnchantment(enchantment, Integer.parseInt(enchantLevel));
                    }
                }
                if (item.contains("Lore")) {
                    List<String> lore = item.getStringList("Lore");
                    for (int i = 0; i < lore.size(); i++) {
                        // Each lore line gets '&' colours and PlaceholderAPI placeholders resolved
                        // for the receiving player, so the lore can differ per player.
                        lore.set(i, EzUtils.translateText(lore.get(i), player));
                    }
                    stack.setLore(lore);
                }
                // Slot is checked only after the item is fully built, so an entry without a slot
                // is reported and dropped here.
                if (!item.contains("Slot")) {
                    EzUtils.toConsole("§c请设置 " + key + "的物品栏位");
                    continue;
                }
                if (item.getString("Slot").equalsIgnoreCase("Helmet")) {
                    player.getInventory().setHelmet(stack.build());
                } else if (item.getString("Slot").equalsIgnoreCase("Chestplate")) {
                    player.getInventory().setChestplate(stack.build());
                } else if (item.getString("Slot").equalsIgnoreCase("Leggings")) {
                    player.getInventory().setLeggings(stack.build());
                } else if (item.getString("Slot").equalsIgnoreCase("Boots")) {
                    player.getInventory().setBoots(stack.build());
                } else {
                    // Any value other than the four armour names (matched without regard to case)
                    // is read as an integer inventory index.
                    player.getInventory().setItem(item.getInt("Slot"), stack.build());
                }
            }
        } else {
            EzUtils.toConsole("§e注意：你尚未配置装备套件，请查看config.yml");
        }
    }

}
