// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/** A dropped item lying in the world. */
public class Item extends Entity {

    public Item(Location location) {
        super(UUID.randomUUID(), "Item", location);
    }
}
