// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        // Unset blocks read as STONE below y 64, else AIR; Bukkit reads the world's actual block.
        return world.getBlocks().getOrDefault(getLocation(), y < 64 ? Material.STONE : Material.AIR);
    }

    public void setType(Material type) {
        world.getBlocks().put(getLocation(), type);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
    }
}
