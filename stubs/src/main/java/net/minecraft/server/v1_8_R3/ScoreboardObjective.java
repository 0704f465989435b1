// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {
    final String name;

    public ScoreboardObjective(String name) {
        this.name = name;
    }
}
