// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Arrow extends Entity {

    public Arrow(Location location) {
        super(UUID.randomUUID(), "Arrow", location);
    }
}
