// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message) {
        super(message);
    }
}
