// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server itself, kept plain: one world, players that join by name, plug-ins loaded from
 * plugins/, and the host's side of what players do. Everything printed goes to System.out.
 */
public class CraftServer implements Server {
    private final File pluginsFolder;
    private final World world = new World("world");
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public CraftServer(File folder) {
        pluginsFolder = new File(folder, "plugins");
        pluginsFolder.mkdirs();
        Bukkit.setServer(this);
    }

    /** Loads and enables every plug-in jar in plugins/. */
    public void loadPlugins() throws Exception {
        File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars) {
            loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
        }
    }

    /** Loads and enables the plug-in whose plugin.yml and classes the class loader holds. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(loader, pluginsFolder);
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    /** Disables every plug-in, the last loaded first. */
    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            plugins.get(i).setEnabled(false);
        }
    }

    public CraftPlayer join(String name) {
        CraftPlayer player = new CraftPlayer(name, world.getSpawnLocation());
        players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        broadcast(event.getJoinMessage());
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        broadcast(event.getQuitMessage());
        players.remove(player.getName());
    }

    /** A message to everyone, printed once. */
    public void broadcast(String message) {
        if (message != null) {
            System.out.println("[all] " + message);
        }
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        if (!commandMap.dispatch(sender, commandLine)) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        }
    }

    /**
     * Damage that no handler cancelled lowers the victim's health; at 0 the player dies, the
     * inventory drops where the player stood and is emptied.
     */
    public void damage(EntityDamageEvent event) {
        Player victim = (Player) event.getEntity();
        if (victim.getHealth() <= 0) {
            return;
        }
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        victim.setLastDamageCause(event);
        // The raw damage is subtracted here, while the real server first lowers it for armour,
        // enchantments and potion effects.
        victim.setHealth(Math.max(0, victim.getHealth() - event.getDamage()));
        if (victim.getHealth() > 0) {
            return;
        }
        PlayerDeathEvent death = new PlayerDeathEvent(victim, victim.getName() + " died");
        pluginManager.callEvent(death);
        broadcast(death.getDeathMessage());
        // One Item entity drops per filled slot whatever handlers did to the death event, while
        // the real server drops the event's drop list.
        for (int i = 0; i < 40; i++) {
            ItemStack item = victim.getInventory().getItem(i);
            if (item != null) {
                victim.getWorld().getEntities().add(new Item(victim.getLocation()));
            }
        }
        victim.getInventory().clear();
    }

    public void place(Player player, int x, int y, int z, Material type) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        Material before = block.getType();
        block.setType(type);
        BlockPlaceEvent event = new BlockPlaceEvent(block);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            block.setType(before);
        }
    }

    public void breakBlock(Player player, int x, int y, int z) {
        BlockBreakEvent event = new BlockBreakEvent(player.getWorld().getBlockAt(x, y, z));
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            event.getBlock().setType(Material.AIR);
        }
    }

    /** Empties a WATER or LAVA bucket on a face of the clicked block. */
    public void emptyBucket(Player player, int x, int y, int z, BlockFace face, Material liquid) {
        Block clicked = player.getWorld().getBlockAt(x, y, z);
        PlayerBucketEmptyEvent event = new PlayerBucketEmptyEvent(player, clicked, face);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            clicked.getRelative(face).setType(liquid);
        }
    }

    /** A liquid flows from the block to its neighbour, which takes its type. */
    public void flow(int x, int y, int z, BlockFace face) {
        BlockFromToEvent event = new BlockFromToEvent(world.getBlockAt(x, y, z), face);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            event.getToBlock().setType(event.getBlock().getType());
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    /** Prints each online player's sidebar that changed since it was last printed. */
    public void printSidebars() {
        players.values().forEach(CraftPlayer::printSidebar);
    }

    /**
     * Matching is case-sensitive here because the map is keyed by the name as joined; Bukkit's
     * lookup ignores case.
     */
    public CraftPlayer getPlayerExact(String name) {
        return players.get(name);
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    @Override
    public World getWorld(String name) {
        // Matching is case-sensitive here; Bukkit's lookup by world name ignores case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Player getPlayer(String name) {
        for (CraftPlayer player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        // The first prefix match in join order wins here, while Bukkit picks the online name
        // closest in length to the one given.
        for (CraftPlayer player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
