// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/** The enchantments that KitFFA's default config.yml uses. */
public class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
