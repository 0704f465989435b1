// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.event;

/** An event the server hands to listeners; a cancelled event does not take place. */
public abstract class Event {
    /**
     * Any event can be cancelled in this stub, while in Bukkit only events that implement
     * Cancellable can.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
