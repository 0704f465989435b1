// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.command;

/** The server console: it prints what it is sent and has every permission. */
public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
