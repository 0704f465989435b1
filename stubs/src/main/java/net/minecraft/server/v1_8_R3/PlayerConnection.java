// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps what the player's client knows of scoreboards from the packets sent to it. */
public class PlayerConnection {
    final Map<String, Map<String, Integer>> objectives = new LinkedHashMap<>();
    String sidebar;

    public void sendPacket(Packet packet) {
        packet.handle(this);
    }

    /** The sidebar as the client shows it: the title, then the lines from the highest score down. */
    public List<String> getSidebar() {
        Map<String, Integer> scores = sidebar == null ? null : objectives.get(sidebar);
        if (scores == null) {
            return Collections.singletonList("(none)");
        }
        List<String> lines = new ArrayList<>();
        lines.add(sidebar);
        scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> lines.add(e.getKey()));
        return lines;
    }
}
