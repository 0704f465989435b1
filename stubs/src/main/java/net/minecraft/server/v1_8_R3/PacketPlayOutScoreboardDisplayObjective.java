// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package net.minecraft.server.v1_8_R3;

/** Shows an objective in a display slot; slot 1 is the sidebar. */
public class PacketPlayOutScoreboardDisplayObjective implements Packet {
    private final int slot;
    private final String name;

    public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
        this.slot = slot;
        this.name = objective.name;
    }

    @Override
    public void handle(PlayerConnection connection) {
        if (slot == 1) {
            connection.sidebar = name;
        }
    }
}
