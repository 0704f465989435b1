/*
 * Runs each plug-in test against a server in a folder under target: before a test it removes
 * config.yml, captures standard output and starts the server with the plug-in; after it, every
 * player quits, the server stops and standard output is restored. Helpers send console commands,
 * read the captured text, load the YAML files and inject damage events.
 */
package cn.cybetro.kitffa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server with the plug-in from plugin.yml, and a fresh config.yml for each
 * test. StatLog binds stats.yml to the first data folder, so every test shares one folder and
 * uses player names of its own.
 */
public abstract class ServerTest {
    /**
     * Chosen once per JVM from System.nanoTime, so each run starts in a new folder.
     */
    protected static final File ROOT = new File("target/test-server-" + System.nanoTime());
    protected static final File DATA = new File(ROOT, "plugins/KitFFA");
    /**
     * Kept so stop can put standard output back after each test.
     */
    private static final PrintStream SYSTEM_OUT = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected CraftServer server;

    @Before
    public void start() throws Exception {
        // Deleting the file makes the plug-in write the bundled config.yml again on enable; delete
        // returns false when the file is absent, which is ignored.
        new File(DATA, "config.yml").delete();
        // Autoflush sends each printed line to the buffer at once, and UTF-8 matches how output
        // decodes it, which the § and Chinese text need.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new CraftServer(ROOT);
        server.loadPlugin(getClass().getClassLoader());
    }

    @After
    public void stop() {
        // Quitting clears the static combat tags.
        new ArrayList<>(server.getOnlinePlayers()).forEach(server::quit);
        server.stop();
        System.setOut(SYSTEM_OUT);
    }

    /** What was printed since the last call. */
    protected String output() throws Exception {
        String text = out.toString("UTF-8");
        // Resetting makes the next call return only text printed after this one.
        out.reset();
        return text;
    }

    protected void console(String commandLine) {
        server.dispatchCommand(server.getConsoleSender(), commandLine);
    }

    protected World world() {
        return server.getWorld("world");
    }

    protected List<String> sidebar(Player player) {
        // The cast reaches the handle's connection, whose sidebar is built from the scoreboard
        // packets sent to it.
        return ((CraftPlayer) player).getHandle().playerConnection.getSidebar();
    }

    protected YamlConfiguration load(String file) throws Exception {
        YamlConfiguration configuration = new YamlConfiguration();
        configuration.load(new File(DATA, file));
        return configuration;
    }

    protected int stat(Player player, String field) throws Exception {
        // getInt gives 0 for a missing path, so an unknown player reads as 0.
        return load("stats.yml").getInt(player.getUniqueId() + "." + field);
    }

    /** Replaces text in config.yml and reloads it. */
    protected void editConfig(String from, String to) throws Exception {
        Path config = new File(DATA, "config.yml").toPath();
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // Every occurrence of from is replaced; when none is found the file is unchanged and the
        // reload still runs.
        Files.write(config, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
        console("ffa reload");
    }

    protected void attack(Player attacker, Player victim, double amount) {
        server.damage(new EntityDamageByEntityEvent(attacker, victim, DamageCause.ENTITY_ATTACK, amount));
    }

    protected void damage(Player player, DamageCause cause, double amount) {
        server.damage(new EntityDamageEvent(player, cause, amount));
    }

    protected void kill(Player killer, Player victim) {
        // 100 damage is more than a full 20 health, so one hit kills.
        attack(killer, victim, 100);
    }
}
