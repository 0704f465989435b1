// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** A flat world: blocks below y 64 are STONE and the rest AIR until they are set. */
public class World {
    private final String name;
    private final Map<Location, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** Block types by location, as set since the world was made. */
    public Map<Location, Material> getBlocks() {
        return blocks;
    }

    /** The item and arrow entities lying in this world. */
    public List<Entity> getEntities() {
        // A live list, unlike Bukkit's copy, so adding to it spawns an entity.
        return entities;
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }
}
