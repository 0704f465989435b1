// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/** A liquid flowing from a block to its neighbour on a face. */
public class BlockFromToEvent extends BlockEvent {
    private final BlockFace face;

    public BlockFromToEvent(Block block, BlockFace face) {
        super(block);
        this.face = face;
    }

    public Block getToBlock() {
        return block.getRelative(face);
    }
}
