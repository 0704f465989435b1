// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.scoreboard;

/** The server's main scoreboard, which every online player sees; it holds nothing here. */
public class Scoreboard {
}
