// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public abstract class Player extends Entity implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;
    private int foodLevel = 20;
    private boolean op;
    private EntityDamageEvent lastDamageCause;

    protected Player(UUID uniqueId, String name, Location location) {
        super(uniqueId, name, location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public double getHealth() {
        return health;
    }

    /**
     * No range check here; Bukkit rejects health below 0 or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Only an op has permissions. */
    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        this.lastDamageCause = event;
    }

    public abstract Scoreboard getScoreboard();

    public abstract Spigot spigot();

    public abstract static class Spigot {

        /** Brings a dead player back at once, without the death screen. */
        public abstract void respawn();
    }
}
