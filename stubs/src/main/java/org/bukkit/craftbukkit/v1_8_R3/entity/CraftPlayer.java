// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer extends Player {
    private static final Scoreboard MAIN_SCOREBOARD = new Scoreboard();
    private final EntityPlayer handle = new EntityPlayer();
    private List<String> printedSidebar = handle.playerConnection.getSidebar();

    /** A player of an offline-mode server: the UUID comes from the name. */
    public CraftPlayer(String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name, location);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }

    @Override
    public Scoreboard getScoreboard() {
        // Every player shares this one board.
        return MAIN_SCOREBOARD;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void respawn() {
                if (getHealth() <= 0) {
                    PlayerRespawnEvent event = new PlayerRespawnEvent(CraftPlayer.this, Bukkit.getWorlds().get(0).getSpawnLocation());
                    Bukkit.getPluginManager().callEvent(event);
                    teleport(event.getRespawnLocation());
                    // Food level is kept; a real respawn also restores it to 20.
                    setHealth(20);
                }
            }
        };
    }

    /** Prints the sidebar as the client shows it, if it changed since it was last printed. */
    public void printSidebar() {
        List<String> sidebar = handle.playerConnection.getSidebar();
        if (!sidebar.equals(printedSidebar)) {
            printedSidebar = sidebar;
            sidebar.forEach(line -> System.out.println("[" + getName() + "] sidebar: " + line));
        }
    }
}
