/*
 * Enforces the arena rules through Bukkit events. Players are sent to the configured lobby and
 * re-kitted on join and respawn. Damage to a player is cancelled unless that player is tagged in
 * inPvP, and a player-on-player hit tags both sides for pvpResetTime seconds. Deaths update
 * StatLog, pick a random configured death message and force a respawn two ticks later. Placed
 * blocks and emptied buckets are remembered in placed and cleared after 6000 ticks, and only
 * remembered blocks may be broken. inPvP and resetMap are kept in step: each tagged UUID has one
 * pending untag task, which is cancelled on death or quit.
 */
package cn.cybetro.kitffa.events;

import cn.cybetro.kitffa.KitFFA;
import cn.cybetro.kitffa.Scoreboard;
import cn.cybetro.kitffa.StatLog;
import cn.cybetro.kitffa.utils.EzUtils;
import cn.cybetro.kitffa.utils.GiveItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.RandomUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitTask;

public class PlayerListener implements Listener {
    /**
     * An instance field, seen only by the listener object registered in onEnable. It holds block
     * locations that may be broken. remove drops one equal Location at a time, so a block recorded
     * twice needs two removals.
     */
    public List<Location> placed = new ArrayList<>();
    /**
     * Read by getStatusKey for the scoreboard status line. A UUID is present only while its untag
     * timer is pending.
     */
    public static List<UUID> inPvP = new ArrayList<>();
    /**
     * Maps each tagged UUID to the task that untags it, so the timer can be cancelled early.
     */
    public static Map<UUID, BukkitTask> resetMap = new HashMap<>();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Without a Lobby section the player is not moved and gets the setup notice instead.
        if (KitFFA.getInstance().getConfiguration().contains("Lobby")) {
            ConfigurationSection section = KitFFA.getInstance().getConfiguration().getConfigurationSection("Lobby");
            Location location = new Location(
                    Bukkit.getWorld(section.getString("World")),
                    section.getDouble("X"),
                    section.getDouble("Y"),
                    section.getDouble("Z"),
                    (float) section.getDouble("Yaw"),
                    (float) section.getDouble("Pitch")
            );
            // Bukkit.getWorld returns null for an unknown world name, so a lobby in an unloaded
            // world is skipped without a message.
            if (location.getWorld() != null) {
                event.getPlayer().teleport(location);
            }
        } else {
            event.getPlayer().sendMessage("§4§m----------------------------------");
            event.getPlayer().sendMessage("§4§l!!!请注意§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!如果你是服务器管理员§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!请使用/ffa setspawn§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!来设置KitFFA大厅位置§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!如果您不是§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!请联系服务器中可能的玩家交流群§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!找到管理人员进行操作§r§4§l!!!");
            event.getPlayer().sendMessage("§4§m----------------------------------");
        }
        event.setJoinMessage(EzUtils.translateText(KitFFA.getInstance().getConfiguration().getString("Messages.Join"), event.getPlayer()));
        GiveItem.giveItem(event.getPlayer());
        event.getPlayer().setHealth(20);
        event.getPlayer().setFoodLevel(20);
        //检测数据
        StatLog.checkData(event.getPlayer().getUniqueId());
        // Every online player is redrawn because %online% has changed. This runs after checkData,
        // so the joining player's stats section already exists.
        Bukkit.getOnlinePlayers().forEach(Scoreboard::display);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        event.setQuitMessage(EzUtils.translateText(KitFFA.getInstance().getConfiguration().getString("Messages.Quit"), event.getPlayer()));
        inPvP.remove(event.getPlayer().getUniqueId());
        if (resetMap.containsKey(event.getPlayer().getUniqueId())) {
            // The pending untag task is cancelled so that it does not fire for a player who has
            // left.
            resetMap.remove(event.getPlayer().getUniqueId()).cancel();
        }
        // The quitting player is still online during this event, so %online% is refreshed a tick
        // later.
        Bukkit.getScheduler().runTaskLater(KitFFA.getInstance(), () -> Bukkit.getOnlinePlayers().forEach(Scoreboard::display), 1L);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        EntityDamageEvent entityDamageEvent = event.getEntity().getLastDamageCause();
        // Only these causes add a death. Any other cause, such as VOID or SUICIDE, leaves the
        // count unchanged.
        switch (entityDamageEvent.getCause()) {
            case FALL:
            case FIRE:
            case FIRE_TICK:
            case LAVA:
            case DROWNING:
            case ENTITY_ATTACK:
            case PROJECTILE:
                StatLog.addDeaths(event.getEntity().getUniqueId(), 1);
        }
        if (entityDamageEvent instanceof EntityDamageByEntityEvent) {
            List<String> deathMessages = KitFFA.getInstance().getConfiguration().getStringList("Messages.Death.Entity");
            // getStringList returns an empty list for a missing path, so the size check is what
            // skips the message in that case.
            if (deathMessages != null && deathMessages.size() >= 1) {
                // The upper bound is exclusive, so with three messages the index is 0, 1 or 2.
                int index = RandomUtils.nextInt(0, deathMessages.size());
                EntityDamageByEntityEvent cause = (EntityDamageByEntityEvent) entityDamageEvent;
                // This credit sits inside the message check, so it applies only when Entity
                // messages are configured. It also goes only to a direct player damager. A
                // projectile's damager is the projectile entity, so a bow kill adds the victim's
                // death but no kill.
                if (cause.getDamager() instanceof Player) {
                    Player killer = (Player) cause.getDamager();
                    StatLog.addKills(killer.getUniqueId(), 1);
                }
                event.setDeathMessage(EzUtils.translateText(deathMessages.get(index)
                        .replace("%player%", event.getEntity().getName())
                        .replace("%killer_player%", cause.getDamager().getName()), event.getEntity()));
            }
        } else {
            // Looks up a list named after the cause, for example Messages.Death.FALL for a fall.
            List<String> deathMessages = KitFFA.getInstance().getConfiguration().getStringList("Messages.Death." + entityDamageEvent.getCause().name());
            if (deathMessages != null && deathMessages.size() >= 1) {
                int index = RandomUtils.nextInt(0, deathMessages.size());
                event.setDeathMessage(EzUtils.translateText(deathMessages.get(index).replace("%player%", event.getEntity().getName()), event.getEntity()));
            }
        }
        Bukkit.getOnlinePlayers().forEach(Scoreboard::display);
        // Forces a respawn two ticks later so the death screen is skipped. onPlayerRespawn then
        // re-kits the player and places them.
        Bukkit.getScheduler().runTaskLater(KitFFA.getInstance(), () -> event.getEntity().spigot().respawn(), 2L);
        // Untagging here means the player respawns protected from all damage until their next hit.
        inPvP.remove(event.getEntity().getUniqueId());
        if (resetMap.containsKey(event.getEntity().getUniqueId())) {
            resetMap.remove(event.getEntity().getUniqueId()).cancel();
        }
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        GiveItem.giveItem(event.getPlayer());
        if (KitFFA.getInstance().getConfiguration().contains("Lobby")) {
            ConfigurationSection section = KitFFA.getInstance().getConfiguration().getConfigurationSection("Lobby");
            Location location = new Location(
                    Bukkit.getWorld(section.getString("World")),
                    section.getDouble("X"),
                    section.getDouble("Y"),
                    section.getDouble("Z"),
                    (float) section.getDouble("Yaw"),
                    (float) section.getDouble("Pitch")
            );
            if (location.getWorld() != null) {
                // This changes the destination of this respawn, not the player's current position.
                event.setRespawnLocation(location);
            }
        } else {
            event.getPlayer().sendMessage("§4§m----------------------------------");
            event.getPlayer().sendMessage("§4§l!!!请注意§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!如果你是服务器管理员§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!请使用/ffa setspawn§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!来设置KitFFA大厅位置§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!如果您不是§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!请联系服务器中可能的玩家交流群§r§4§l!!!");
            event.getPlayer().sendMessage("§4§l!!!找到管理人员进行操作§r§4§l!!!");
            event.getPlayer().sendMessage("§4§m----------------------------------");
        }
        Bukkit.getOnlinePlayers().forEach(Scoreboard::display);
    }

    @EventHandler
    public void onBlockPlaced(BlockPlaceEvent event) {
        Block block = event.getBlockPlaced();
        // The block is turned to air after 6000 ticks (five minutes at 20 ticks per second), even
        // if it was broken or replaced in the meantime.
        placed.add(block.getLocation());
        Bukkit.getScheduler().runTaskLater(KitFFA.getInstance(), () -> {
            block.setType(Material.AIR);
            placed.remove(block.getLocation());
        }, 6000L);
    }

    @EventHandler
    public void bucketEmpty(PlayerBucketEmptyEvent event) {
        // Deferred one tick so the poured liquid exists in the world before its type is read.
        Bukkit.getScheduler().runTaskLater(KitFFA.getInstance(), () -> {
            Block block = event.getBlockClicked().getRelative(event.getBlockFace());
            // WATER becomes STATIONARY_WATER and LAVA becomes STATIONARY_LAVA, so the source does
            // not flow. A block that is already stationary or gone is left as it is.
            if (block.getType().equals(Material.WATER) || block.getType().equals(Material.LAVA)) {
                block.setType(Material.valueOf("STATIONARY_" + block.getType().name()));
            }
            placed.add(block.getLocation());
            Bukkit.getScheduler().runTaskLater(KitFFA.getInstance(), () -> {
                block.setType(Material.AIR);
                placed.remove(block.getLocation());
            }, 6000L);
        }, 1L);
    }

    @EventHandler
    public void liquidMove(BlockFromToEvent event) {
        // Only flow into a block that is already flowing water or lava is stopped. That target
        // block is cleared to air, and flow into any other block proceeds.
        if (event.getToBlock().getType().equals(Material.WATER) || event.getToBlock().getType().equals(Material.LAVA)) {
            event.getToBlock().setType(Material.AIR);
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // A block not in placed, including any block of the map itself, cannot be broken. A broken
        // placed block is forgotten, but its scheduled clearing still runs later.
        if (placed.contains(event.getBlock().getLocation())) {
            placed.remove(event.getBlock().getLocation());
        } else {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        // Any damage to an untagged player, falls and fire included, is cancelled and its amount
        // set to zero. Non-player entities are not affected.
        if (event.getEntity() instanceof Player && !inPvP.contains(event.getEntity().getUniqueId())) {
            event.setCancelled(true);
            event.setDamage(0);
            Scoreboard.display((Player) event.getEntity());
        }
    }

    // LOW runs before onDamage, so an opening hit tags the victim before its damage is checked.
    @EventHandler(priority = EventPriority.LOW)
    public void onAttack(EntityDamageByEntityEvent event) {
        // Only direct player-on-player hits tag. A projectile is its own damager, so a bow shot
        // alone tags no one.
        if (event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
            // An already tagged player keeps the first timer. Later hits do not extend it, so the
            // tag ends pvpResetTime seconds after it began.
            if (!inPvP.contains(event.getDamager().getUniqueId())) {
                inPvP.add(event.getDamager().getUniqueId());
                // pvpResetTime is in seconds, and multiplying by 20 gives ticks: 10 becomes 200. A
                // missing value reads as 0, so the untag runs on the next tick.
                resetMap.put(event.getDamager().getUniqueId(), Bukkit.getScheduler().runTaskLater(KitFFA.getInstance(), () -> {
                    inPvP.remove(event.getDamager().getUniqueId());
                    resetMap.remove(event.getDamager().getUniqueId());
                    Scoreboard.display((Player) event.getDamager());
                }, KitFFA.getInstance().getConfiguration().getInt("pvpResetTime") * 20L));
                Scoreboard.display((Player) event.getDamager());
            }
            // Once tagged, each player takes damage from any source, not only from the other
            // player, until their own timer runs out.
            if (!inPvP.contains(event.getEntity().getUniqueId())) {
                inPvP.add(event.getEntity().getUniqueId());
                resetMap.put(event.getEntity().getUniqueId(), Bukkit.getScheduler().runTaskLater(KitFFA.getInstance(), () -> {
                    inPvP.remove(event.getEntity().getUniqueId());
                    resetMap.remove(event.getEntity().getUniqueId());
                    Scoreboard.display((Player) event.getEntity());
                }, KitFFA.getInstance().getConfiguration().getInt("pvpResetTime") * 20L));
                Scoreboard.display((Player) event.getEntity());
            }
        }
    }

    public static String getStatusKey(Player player) {
        // The returned key is appended to "status." to choose the scoreboard status text.
        return inPvP.contains(player.getUniqueId()) ? "pvping" : "none";
    }
}
