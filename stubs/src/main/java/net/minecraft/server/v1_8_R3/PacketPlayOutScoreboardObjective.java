// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;

/** Mode 0 creates the objective, mode 1 removes it; the client matches both by name. */
public class PacketPlayOutScoreboardObjective implements Packet {
    private final String name;
    private final int mode;

    public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
        this.name = objective.name;
        this.mode = mode;
    }

    @Override
    public void handle(PlayerConnection connection) {
        // Minecraft's mode 2 update does nothing here.
        if (mode == 0) {
            connection.objectives.put(name, new LinkedHashMap<>());
        } else if (mode == 1 && connection.objectives.remove(name) != null && name.equals(connection.sidebar)) {
            connection.sidebar = null;
        }
    }
}
