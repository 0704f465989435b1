// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

public class PacketPlayOutScoreboardScore implements Packet {
    private final String objective;
    private final String name;
    private final int score;

    public PacketPlayOutScoreboardScore(ScoreboardScore score) {
        this.objective = score.objective.name;
        this.name = score.name;
        this.score = score.score;
    }

    @Override
    public void handle(PlayerConnection connection) {
        Map<String, Integer> scores = connection.objectives.get(objective);
        if (scores != null) {
            scores.put(name, score);
        }
    }
}
