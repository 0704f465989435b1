// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPlaceEvent extends BlockEvent {

    public BlockPlaceEvent(Block block) {
        super(block);
    }

    public Block getBlockPlaced() {
        return block;
    }
}
