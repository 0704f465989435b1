// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a listener method that takes one event. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    /**
     * Bukkit's annotation also has ignoreCancelled; this stub has only priority.
     */
    EventPriority priority() default EventPriority.NORMAL;
}
