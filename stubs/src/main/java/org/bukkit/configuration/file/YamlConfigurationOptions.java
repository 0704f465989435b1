// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.configuration.file;

/** The options of a YamlConfiguration; KitFFA only prints them. */
public class YamlConfigurationOptions {
}
