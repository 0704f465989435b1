// Stand-in for the Minecraft 1.8.8 server's console, written for running KitFFA here.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;

/**
 * Starts the server in the working folder and reads console lines until "stop": lines that play
 * what players do (see the README), and any other line as a console command.
 */
public class Main {
    private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};

    /**
     * Ignores its arguments and reads scripted console lines, unlike CraftBukkit's Main, which
     * parses startup options and boots the Minecraft server.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        server.loadPlugins();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(server, line);
            } catch (RuntimeException exception) {
                System.out.println("Bad line \"" + line + "\": " + exception);
            }
            server.printSidebars();
        }
        server.stop();
        server.printSidebars();
    }

    private static void run(CraftServer server, String line) {
        String[] a = line.trim().split(" +");
        World world = server.getWorlds().get(0);
        switch (a[0]) {
            case "join":
                server.join(a[1]);
                break;
            case "quit":
                server.quit(player(server, a[1]));
                break;
            case "op":
                player(server, a[1]).setOp(true);
                break;
            case "as":
                server.dispatchCommand(player(server, a[1]), afterName(line));
                break;
            case "tab":
                System.out.println(server.getCommandMap().tabComplete(a[1].equals("console") ? server.getConsoleSender() : player(server, a[1]), afterName(line)));
                break;
            case "move":
                boolean turned = a.length >= 8;
                player(server, a[1]).teleport(new Location(server.getWorld(a[2]), number(a[3]), number(a[4]), number(a[5]),
                        turned ? (float) number(a[6]) : 0, turned ? (float) number(a[7]) : 0));
                break;
            case "attack":
                server.damage(new EntityDamageByEntityEvent(player(server, a[1]), player(server, a[2]), DamageCause.ENTITY_ATTACK, number(a[3])));
                break;
            case "damage":
                server.damage(new EntityDamageEvent(player(server, a[1]), DamageCause.valueOf(a[2]), number(a[3])));
                break;
            case "shoot":
                Player shooter = player(server, a[1]);
                shooter.getWorld().getEntities().add(new Arrow(shooter.getLocation()));
                break;
            case "place":
                server.place(player(server, a[1]), integer(a[2]), integer(a[3]), integer(a[4]), Material.valueOf(a[5]));
                break;
            case "break":
                server.breakBlock(player(server, a[1]), integer(a[2]), integer(a[3]), integer(a[4]));
                break;
            case "bucket":
                server.emptyBucket(player(server, a[1]), integer(a[2]), integer(a[3]), integer(a[4]), BlockFace.valueOf(a[5]), Material.valueOf(a[6]));
                break;
            case "flow":
                server.flow(integer(a[1]), integer(a[2]), integer(a[3]), BlockFace.valueOf(a[4]));
                break;
            case "tick":
                server.tick(integer(a[1]));
                break;
            case "info":
                Player player = player(server, a[1]);
                System.out.println(player.getName() + ": " + player.getLocation() + ", health " + player.getHealth() + ", food " + player.getFoodLevel());
                for (int i = 0; i < 40; i++) {
                    ItemStack item = player.getInventory().getItem(i);
                    if (item != null) {
                        System.out.println("  " + (i < 36 ? "slot " + i : ARMOUR[i - 36]) + ": " + item);
                    }
                }
                break;
            case "block":
                System.out.println(world.getBlockAt(integer(a[1]), integer(a[2]), integer(a[3])).getType());
                break;
            case "entities":
                server.getWorlds().forEach(w -> System.out.println(w.getName() + ": " + w.getEntitiesByClass(Item.class).size() + " items, "
                        + w.getEntitiesByClass(Arrow.class).size() + " arrows"));
                break;
            default:
                server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private static Player player(CraftServer server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    /** The rest of a line after its first two words, kept as typed. */
    private static String afterName(String line) {
        return line.replaceFirst("^\\s*\\S+\\s+\\S+ ", "");
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    private static int integer(String text) {
        return Integer.parseInt(text);
    }
}
