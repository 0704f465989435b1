// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.scheduler;

/** A task waiting for its tick; a period of 0 or less runs it once. */
public class BukkitTask {
    final Runnable task;
    final long period;
    long nextRun;
    boolean cancelled;

    BukkitTask(Runnable task, long nextRun, long period) {
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }
}
