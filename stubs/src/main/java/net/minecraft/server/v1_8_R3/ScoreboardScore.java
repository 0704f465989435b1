// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package net.minecraft.server.v1_8_R3;

public class ScoreboardScore {
    final ScoreboardObjective objective;
    final String name;
    int score;

    public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String name) {
        this.objective = objective;
        this.name = name;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
