// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
