// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on server ticks; a delay of 0 means the next tick. */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    /**
     * A period of 0 runs the task once here; Bukkit's runTaskTimer repeats it every tick.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** One server tick: the tasks that fall due run in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (BukkitTask scheduled : new ArrayList<>(tasks)) {
            if (scheduled.cancelled) {
                tasks.remove(scheduled);
            } else if (scheduled.nextRun <= currentTick) {
                if (scheduled.period > 0) {
                    scheduled.nextRun += scheduled.period;
                } else {
                    tasks.remove(scheduled);
                }
                try {
                    scheduled.task.run();
                } catch (RuntimeException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
