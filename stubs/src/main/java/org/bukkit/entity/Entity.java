// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
    private final UUID uniqueId;
    private final String name;
    private Location location;

    protected Entity(UUID uniqueId, String name, Location location) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds and fires no teleport event, unlike Bukkit's teleport.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }
}
