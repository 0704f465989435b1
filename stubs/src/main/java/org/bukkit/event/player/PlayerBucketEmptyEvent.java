// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

/** A bucket emptied on a face of the clicked block. */
public class PlayerBucketEmptyEvent extends PlayerEvent {
    private final Block blockClicked;
    private final BlockFace blockFace;

    public PlayerBucketEmptyEvent(Player who, Block blockClicked, BlockFace blockFace) {
        super(who);
        this.blockClicked = blockClicked;
        this.blockFace = blockFace;
    }

    public Block getBlockClicked() {
        return blockClicked;
    }

    public BlockFace getBlockFace() {
        return blockFace;
    }
}
