// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.event;

/** Handlers of a lower priority run first. */
public enum EventPriority {
    /**
     * Bukkit also has LOWEST, HIGH, HIGHEST and MONITOR.
     */
    LOW,
    NORMAL
}
