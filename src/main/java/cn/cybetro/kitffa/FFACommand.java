/*
 * Implements the ffa command: reloading the plugin configuration and stats file, viewing and
 * editing per-player kill and death counts, storing a lobby location and teleporting players to
 * it, plus tab completion for these words. execute dispatches on the first argument and then, for
 * most subcommands, on the argument count. State lives outside this class: the configuration and
 * its file are reached through the KitFFA singleton, counts go through static StatLog calls, and
 * Scoreboard.display is rerun for every online player after a reload or any stats subcommand. The
 * lobby is written as six keys under "Lobby" by setspawn and read back from the same keys by
 * spawn, so both sides must agree on those names.
 */
package cn.cybetro.kitffa;

import cn.cybetro.kitffa.utils.EzUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

/**
 * Extends BukkitCommand, so it carries its own name and aliases and is executed directly rather
 * than through a separate executor.
 */
public class FFACommand extends BukkitCommand {

    public FFACommand() {
        super("ffa");
        // The alias list repeats the primary name "ffa" alongside "kitffa" and "kffa".
        this.setAliases(Arrays.asList("ffa", "kitffa", "kffa"));
    }

    /**
     * Walks a nested switch on the arguments and answers every path with a message to the sender;
     * each path, including errors, returns true, so Bukkit never falls back to printing a usage
     * string of its own.
     */
    @Override
    public boolean execute(CommandSender sender, String label, String[] params) {
        // With no arguments at all, the else branch at the end prints the same help text as an
        // unknown first word.
        if (params.length >= 1) {
            // The first word is lowercased, so "RELOAD" and "reload" match the same case, but
            // later words such as the stats action are compared as typed.
            switch (params[0].toLowerCase()) {
                case "reload":
                    if (sender.hasPermission("ffa.reload")) {
                        try {
                            // Re-reads the configuration file into the existing configuration
                            // object; if this throws, the scoreboard refresh and stats reload
                            // below are skipped and the catch reports the error message to both
                            // sender and console.
                            KitFFA.getInstance().getConfiguration().load(KitFFA.getInstance().getConfigurationFile());
                            // Redraws every online player's scoreboard so values taken from the
                            // reloaded configuration show without waiting for another event.
                            Bukkit.getOnlinePlayers().forEach(Scoreboard::display);
                            // The stats file is loaded after the main configuration, so a failure
                            // here leaves the new configuration in place while the stats stay as
                            // they were.
                            StatLog.stats.load(StatLog.statsFile);
                            EzUtils.toSender("§b插件重载成功", sender);
                            EzUtils.toConsole("§b插件重载成功");
                        } catch (IOException | InvalidConfigurationException exception) {
                            EzUtils.toSender("§c插件重载出错", sender);
                            EzUtils.toSender(exception.getMessage(), sender);
                            EzUtils.toConsole("§c插件重载出错: ");
                            EzUtils.toConsole(exception.getMessage());
                        }
                    } else {
                        EzUtils.toSender("§c你没有权限执行该命令", sender);
                    }
                    break;
                case "stats":
                    // Needs at least an action word; with only "stats" the sender gets the full
                    // usage line and the scoreboard is not refreshed.
                    if (params.length >= 2) {
                        // Only show is open to everyone; set, add and remove change the stats.
                        if (!params[1].equals("show") && !sender.hasPermission("ffa.stats")) {
                            EzUtils.toSender("§c你没有权限执行该命令", sender);
                            return true;
                        }
                        // The action is matched case-sensitively; an unmatched action (for example
                        // "Set") falls through every case, changes nothing and only reaches the
                        // scoreboard refresh below.
                        switch (params[1]) {
                            case "set":
                                // Requires player, stat name and value (five words counting
                                // "stats" and the action); words beyond the fifth are ignored.
                                if (params.length >= 5) {
                                    try {
                                        // The value is parsed before the player is looked up, so a
                                        // non-integer value reports the number error even when the
                                        // named player is not online. Negative integers parse and
                                        // are passed through unchanged.
                                        int value = Integer.parseInt(params[4]);
                                        // Bukkit.getPlayer only resolves online players, so stats
                                        // of offline players cannot be changed through this
                                        // command.
                                        Player p = Bukkit.getPlayer(params[2]);
                                        // The stat name is compared ignoring case, so "Kills" and
                                        // "KILLS" both select the kill counter.
                                        if (p != null) {
                                            if (params[3].equalsIgnoreCase("kills")) {
                                                StatLog.setKills(p.getUniqueId(), value);
                                                EzUtils.toSender("§a已将玩家 " + p.getName() + " 的击杀数设置为 " + params[4], sender);
                                            } else if (params[3].equalsIgnoreCase("deaths")) {
                                                StatLog.setDeaths(p.getUniqueId(), value);
                                                EzUtils.toSender("§a已将玩家 " + p.getName() + " 的死亡数设置为 " + params[4], sender);
                                            } else {
                                                EzUtils.toSender("§c命令错误, 正确用法: /ffa stats set <player> <kills|deaths> [value]", sender);
                                            }
                                        } else {
                                            EzUtils.toSender("§c未找到该玩家", sender);
                                            // Unlike add and remove, an unknown player in set
                                            // returns immediately and so skips the scoreboard
                                            // refresh after the switch.
                                            return true;
                                        }
                                    } catch (NumberFormatException exception) {
                                        EzUtils.toSender("§c参数 value 必须是一个整数", sender);
                                    }
                                } else {
                                    EzUtils.toSender("§c命令错误, 正确用法: /ffa stats set <player> <kills|deaths> [value]", sender);
                                }
                                break;
                            case "add":
                                // Same argument layout and checks as set; the difference is that
                                // the value is handed to the add methods instead of replacing the
                                // count.
                                if (params.length >= 5) {
                                    try {
                                        int value = Integer.parseInt(params[4]);
                                        Player p = Bukkit.getPlayer(params[2]);
                                        if (p != null) {
                                            if (params[3].equalsIgnoreCase("kills")) {
                                                StatLog.addKills(p.getUniqueId(), value);
                                                // The reply reads the count back from StatLog after
                                                // the call, so it shows the resulting total rather
                                                // than the amount given.
                                                EzUtils.toSender("§a已将玩家 " + p.getName() + " 的击杀数设置为 " + StatLog.getKills(p.getUniqueId()), sender);
                                            } else if (params[3].equalsIgnoreCase("deaths")) {
                                                StatLog.addDeaths(p.getUniqueId(), value);
                                                EzUtils.toSender("§a已将玩家 " + p.getName() + " 的死亡数设置为 " + StatLog.getDeaths(p.getUniqueId()), sender);
                                            } else {
                                                EzUtils.toSender("§c命令错误, 正确用法: /ffa stats add <player> <kills|deaths> [value]", sender);
                                            }
                                        } else {
                                            // No early return here, so the scoreboard refresh
                                            // after the switch still runs when the player is not
                                            // found.
                                            EzUtils.toSender("§c未找到该玩家", sender);
                                        }
                                    } catch (NumberFormatException exception) {
                                        EzUtils.toSender("§c参数 value 必须是一个整数", sender);
                                    }
                                } else {
                                    EzUtils.toSender("§c命令错误, 正确用法: /ffa stats add <player> <kills|deaths> [value]", sender);
                                }
                                break;
                            case "remove":
                                // Mirrors add, calling the remove methods with the parsed value;
                                // any lower bound on the result is left to StatLog.
                                if (params.length >= 5) {
                                    try {
                                        int value = Integer.parseInt(params[4]);
                                        Player p = Bukkit.getPlayer(params[2]);
                                        if (p != null) {
                                            if (params[3].equalsIgnoreCase("kills")) {
                                                StatLog.removeKills(p.getUniqueId(), value);
                                                // As in add, the reported number is the count after
                                                // removal, fetched again from StatLog.
                                                EzUtils.toSender("§a已将玩家 " + p.getName() + " 的击杀数设置为 " + StatLog.getKills(p.getUniqueId()), sender);
                                            } else if (params[3].equalsIgnoreCase("deaths")) {
                                                StatLog.removeDeaths(p.getUniqueId(), value);
                                                EzUtils.toSender("§a已将玩家 " + p.getName() + " 的死亡数设置为 " + StatLog.getDeaths(p.getUniqueId()), sender);
                                            } else {
                                                EzUtils.toSender("§c命令错误, 正确用法: /ffa stats remove <player> <kills|deaths> [value]", sender);
                                            }
                                        } else {
                                            EzUtils.toSender("§c未找到该玩家", sender);
                                        }
                                    } catch (NumberFormatException exception) {
                                        EzUtils.toSender("§c参数 value 必须是一个整数", sender);
                                    }
                                } else {
                                    EzUtils.toSender("§c命令错误, 正确用法: /ffa stats remove <player> <kills|deaths> [value]", sender);
                                }
                                break;
                            // The only action that passes the permission check without ffa.stats;
                            // it reads both counters for an online player and changes nothing.
                            case "show":
                                if (params.length >= 3) {
                                    Player p = Bukkit.getPlayer(params[2]);
                                    if (p != null) {
                                        EzUtils.toSender("§b玩家 " + p.getName() + " 的战绩信息:", sender);
                                        EzUtils.toSender("§b    击杀数§7: §9" + StatLog.getKills(p.getUniqueId()), sender);
                                        EzUtils.toSender("§b    死亡数§7: §9" + StatLog.getDeaths(p.getUniqueId()), sender);
                                    } else {
                                        EzUtils.toSender("§c未找到该玩家", sender);
                                    }
                                } else {
                                    EzUtils.toSender("§c命令错误, 正确用法: /ffa stats show <player>", sender);
                                }
                                break;
                        }
                        // Runs after every action that did not return early, including show and
                        // unmatched actions, so all online scoreboards reflect any changed counts.
                        Bukkit.getOnlinePlayers().forEach(Scoreboard::display);
                    } else {
                        // Reached when "stats" is given with nothing after it.
                        EzUtils.toSender("§c命令错误, 正确用法: /ffa stats <set|add|remove|show> <player> <kills|deaths> [value]", sender);
                    }
                    break;
                // Three forms are accepted: no further words (players only, using where they
                // stand), world plus x y z, and world plus x y z yaw pitch.
                case "setspawn":
                    if (sender.hasPermission("ffa.setspawn")) {
                        // Players get the extra no-argument form; the console branch further down
                        // offers only the explicit-coordinate forms.
                        if (sender instanceof Player) {
                            // Only the bare "setspawn" captures the sender's own location,
                            // including the direction they face.
                            if (params.length == 1) {
                                // The six values are written one key at a time into the in-memory
                                // configuration and persisted together by the single saveConfig
                                // call that follows.
                                Location lobby = ((Player) sender).getLocation();
                                KitFFA.getInstance().getConfiguration().set("Lobby.World", lobby.getWorld().getName());
                                KitFFA.getInstance().getConfiguration().set("Lobby.X", lobby.getX());
                                KitFFA.getInstance().getConfiguration().set("Lobby.Y", lobby.getY());
                                KitFFA.getInstance().getConfiguration().set("Lobby.Z", lobby.getZ());
                                KitFFA.getInstance().getConfiguration().set("Lobby.Yaw", lobby.getYaw());
                                KitFFA.getInstance().getConfiguration().set("Lobby.Pitch", lobby.getPitch());
                                // Without this save the lobby would only live in memory and be
                                // lost when the configuration is next loaded from disk.
                                KitFFA.getInstance().saveConfig();
                                EzUtils.toSender("§b已将大厅位置设置为 §bX§7:§b" + lobby.getX() + "§7, §bY§7:§b" + lobby.getY() + "§7, §bZ§7:§b" + lobby.getZ() + "§7, §bYaw§7:§b" + lobby.getYaw() + "§7, §bPitch§7:§b" + lobby.getPitch(), sender);
                                System.out.println(KitFFA.getInstance().getConfiguration().options());
                            } else if (params.length >= 5) {
                                // Exactly five words selects the form without rotation; yaw and
                                // pitch are then stored as 0.
                                if (params.length == 5) {
                                    // The world is resolved before any number is parsed, so an
                                    // unknown world name is reported first even if the coordinates
                                    // are also invalid.
                                    World world = Bukkit.getWorld(params[1]);
                                    if (world != null) {
                                        double x;
                                        double y;
                                        double z;
                                        // Each coordinate is parsed in its own try so the error
                                        // names the exact field; every failure returns before any
                                        // key is set, so the stored lobby is never partly
                                        // overwritten.
                                        try {
                                            x = Double.parseDouble(params[2]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cx必须是一个数字, §6/ffa setspawn <world> <x> <y> <z>", sender);
                                            return true;
                                        }
                                        try {
                                            y = Double.parseDouble(params[3]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cy必须是一个数字, §6/ffa setspawn <world> <x> <y> <z>", sender);
                                            return true;
                                        }
                                        try {
                                            z = Double.parseDouble(params[4]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cz必须是一个数字, §6/ffa setspawn <world> <x> <y> <z>", sender);
                                            return true;
                                        }
                                        // Uses the resolved world's own name rather than the typed
                                        // string, so the stored name matches what Bukkit.getWorld
                                        // reports.
                                        KitFFA.getInstance().getConfiguration().set("Lobby.World", world.getName());
                                        KitFFA.getInstance().getConfiguration().set("Lobby.X", x);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Y", y);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Z", z);
                                        // Written as integer 0; spawn reads these keys with
                                        // getDouble, which still yields 0.0 for an integer value.
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Yaw", 0);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Pitch", 0);
                                        KitFFA.getInstance().saveConfig();
                                        EzUtils.toSender("§b已将大厅位置设置为 §b世界§7:§b " + world.getName() + "§7, §bX§7:§b " + x + "§7, §bY§7:§b" + y + "§7, §bZ§7:§b " + z + "§7, §bYaw§7:§b " + 0 + "§7, §bPitch§7:§b " + 0, sender);
                                    } else {
                                        EzUtils.toSender("§c找不到世界 §b\"" + params[1] + "\"§c, 请查看你的输入是否正确", sender);
                                        return true;
                                    }
                                } else if (params.length >= 7) {
                                    World world = Bukkit.getWorld(params[1]);
                                    if (world != null) {
                                        double x;
                                        double y;
                                        double z;
                                        float yaw;
                                        float pitch;
                                        // Coordinates are doubles and rotation values floats,
                                        // matching the types Location takes for position and
                                        // facing.
                                        try {
                                            x = Double.parseDouble(params[2]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cx必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        try {
                                            y = Double.parseDouble(params[3]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cy必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        try {
                                            z = Double.parseDouble(params[4]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cz必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        try {
                                            yaw = Float.parseFloat(params[5]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cyaw必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        try {
                                            pitch = Float.parseFloat(params[6]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cpitch必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        // Same six keys and save as the other forms, now with the
                                        // parsed yaw and pitch.
                                        KitFFA.getInstance().getConfiguration().set("Lobby.World", world.getName());
                                        KitFFA.getInstance().getConfiguration().set("Lobby.X", x);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Y", y);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Z", z);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Yaw", yaw);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Pitch", pitch);
                                        KitFFA.getInstance().saveConfig();
                                        EzUtils.toSender("§b已将大厅位置设置为 §b世界§7:§b " + world.getName() + "§7, §bX§7:§b " + x + "§7, §bY§7:§b" + y + "§7, §bZ§7:§b " + z + "§7, §bYaw§7:§b " + yaw + "§7, §bPitch§7:§b " + pitch, sender);
                                    } else {
                                        EzUtils.toSender("§c找不到世界 §b\"" + params[1] + "\"§c, 请查看你的输入是否正确", sender);
                                        return true;
                                    }
                                }
                            } else {
                                // Reached by a player who gave between one and three words after
                                // "setspawn".
                                EzUtils.toSender("§c命令错误，请使用§6/ffa setspawn <world> <x> <y> <z> §c或 §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                            }
                        } else {
                            // A non-player sender has no location of its own, so only the two
                            // explicit-coordinate forms are handled; this branch repeats the
                            // player branch's parsing and writes.
                            if (params.length >= 5) {
                                if (params.length == 5) {
                                    World world = Bukkit.getWorld(params[1]);
                                    if (world != null) {
                                        double x;
                                        double y;
                                        double z;
                                        try {
                                            x = Double.parseDouble(params[2]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cx必须是一个数字, §6/ffa setspawn <world> <x> <y> <z>", sender);
                                            return true;
                                        }
                                        try {
                                            y = Double.parseDouble(params[3]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cy必须是一个数字, §6/ffa setspawn <world> <x> <y> <z>", sender);
                                            return true;
                                        }
                                        try {
                                            z = Double.parseDouble(params[4]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cz必须是一个数字, §6/ffa setspawn <world> <x> <y> <z>", sender);
                                            return true;
                                        }
                                        // Key names must stay identical to the player branch and
                                        // to what spawn reads, or the lobby set from the console
                                        // would not be found.
                                        KitFFA.getInstance().getConfiguration().set("Lobby.World", world.getName());
                                        KitFFA.getInstance().getConfiguration().set("Lobby.X", x);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Y", y);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Z", z);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Yaw", 0);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Pitch", 0);
                                        KitFFA.getInstance().saveConfig();
                                        EzUtils.toSender("§b已将大厅位置设置为 §b世界§7:§b " + world.getName() + "§7, §bX§7:§b " + x + "§7, §bY§7:§b" + y + "§7, §bZ§7:§b " + z + "§7, §bYaw§7:§b " + 0 + "§7, §bPitch§7:§b " + 0, sender);
                                    } else {
                                        EzUtils.toSender("§c找不到世界 §b\"" + params[1] + "\"§c, 请查看你的输入是否正确", sender);
                                        return true;
                                    }
                                } else if (params.length >= 7) {
                                    // Rotated form for the console, parsed field by field as above
                                    // with an early return on the first bad number.
                                    World world = Bukkit.getWorld(params[1]);
                                    if (world != null) {
                                        double x;
                                        double y;
                                        double z;
                                        float yaw;
                                        float pitch;
                                        try {
                                            x = Double.parseDouble(params[2]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cx必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        try {
                                            y = Double.parseDouble(params[3]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cy必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        try {
                                            z = Double.parseDouble(params[4]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cz必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        try {
                                            yaw = Float.parseFloat(params[5]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cyaw必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        try {
                                            pitch = Float.parseFloat(params[6]);
                                        } catch (NumberFormatException e) {
                                            EzUtils.toSender("§cpitch必须是一个数字, §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                                            return true;
                                        }
                                        KitFFA.getInstance().getConfiguration().set("Lobby.World", world.getName());
                                        KitFFA.getInstance().getConfiguration().set("Lobby.X", x);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Y", y);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Z", z);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Yaw", yaw);
                                        KitFFA.getInstance().getConfiguration().set("Lobby.Pitch", pitch);
                                        KitFFA.getInstance().saveConfig();
                                        EzUtils.toSender("§b已将大厅位置设置为 §b世界§7:§b " + world.getName() + "§7, §bX§7:§b " + x + "§7, §bY§7:§b" + y + "§7, §bZ§7:§b " + z + "§7, §bYaw§7:§b " + yaw + "§7, §bPitch§7:§b " + pitch, sender);
                                    } else {
                                        EzUtils.toSender("§c找不到世界 §b\"" + params[1] + "\"§c, 请查看你的输入是否正确", sender);
                                        return true;
                                    }
                                }
                            } else {
                                // Any console call with fewer than four words after "setspawn"
                                // ends here.
                                EzUtils.toSender("§c命令错误，请使用§6/ffa setspawn <world> <x> <y> <z> §c或 §6/ffa setspawn <world> <x> <y> <z> <yaw> <pitch>", sender);
                            }
                        }
                    } else {
                        EzUtils.toSender("§c你没有权限执行该命令", sender);
                    }
                    break;
                // Open to any player with no permission check; the console is refused because only
                // a Player can be teleported.
                case "spawn":
                    if (sender instanceof Player) {
                        // contains("Lobby") is the only marker that a lobby was ever saved; until
                        // setspawn runs, players see the notice below instead of being teleported.
                        if (KitFFA.getInstance().getConfiguration().contains("Lobby")) {
                            ConfigurationSection lobby = KitFFA.getInstance().getConfiguration().getConfigurationSection("Lobby");
                            // Rebuilds the Location from the stored keys; yaw and pitch are read
                            // as doubles and narrowed to float because Location stores facing as
                            // float.
                            Location location = new Location(Bukkit.getWorld(lobby.getString("World")), lobby.getDouble("X"), lobby.getDouble("Y"), lobby.getDouble("Z"), (float) lobby.getDouble("Yaw"), (float) lobby.getDouble("Pitch"));
                            // Bukkit.getWorld returns null when the saved world name is not
                            // loaded; the break leaves the switch without teleporting, so the
                            // method still returns true.
                            if (location.getWorld() == null) {
                                EzUtils.toSender("§c找不到大厅所在的世界 §b\"" + lobby.getString("World") + "\"", sender);
                                break;
                            }
                            ((Player) sender).teleport(location);
                        } else {
                            // Shown when no lobby has been stored; the bordered block tells server
                            // staff to run setspawn and tells other players to contact staff.
                            sender.sendMessage("§3§m----------------------------------");
                            sender.sendMessage("§3§l!!!请注意§r§3§l!!!");
                            sender.sendMessage("§3§l!!!如果你是服务器管理员§r§3§l!!!");
                            sender.sendMessage("§3§l!!!请使用/ffa setspawn§r§3§l!!!");
                            sender.sendMessage("§3§l!!!来设置KitFFA大厅位置§r§3§l!!!");
                            sender.sendMessage("§3§l!!!如果您不是§r§3§l!!!");
                            sender.sendMessage("§3§l!!!请联系服务器中可能的玩家交流群§r§3§l!!!");
                            sender.sendMessage("§3§l!!!找到管理人员进行操作§r§3§l!!!");
                            sender.sendMessage("§3§m----------------------------------");
                        }
                    } else {
                        EzUtils.toSender("§c该命令只能由玩家执行", sender);
                    }
                    break;
                // Any unrecognised first word prints the same help block as calling the command
                // with no arguments.
                default:
                    sender.sendMessage("§bKitUHC FFA");
                    sender.sendMessage("§bVersion: " + KitFFA.getInstance().getDescription().getVersion());
                    sender.sendMessage("§bAuthor: ExampleDev");
                    sender.sendMessage("§b§m-----------§r§b命令§b§m-----------");
                    sender.sendMessage("§b/ffa reload - 重载插件");
                    sender.sendMessage("§b/ffa stats - 更改玩家战绩");
                    sender.sendMessage("§b/ffa setspawn - 设置出生位置");
                    sender.sendMessage("§b/ffa spawn - 传送至出生位置");
                    break;
            }
        } else {
            // Help block shown when the command is run with no arguments; the version comes from
            // the plugin description at run time.
            sender.sendMessage("§bKitUHC FFA");
            sender.sendMessage("§bVersion: " + KitFFA.getInstance().getDescription().getVersion());
            sender.sendMessage("§bAuthor: ExampleDev");
            sender.sendMessage("§b§m-----------§r§b命令§b§m-----------");
            sender.sendMessage("§b/ffa reload - 重载插件");
            sender.sendMessage("§b/ffa stats - 更改玩家战绩");
            sender.sendMessage("§b/ffa setspawn - 设置出生位置");
            sender.sendMessage("§b/ffa spawn - 传送至出生位置");
        }
        return true;
    }

    /**
     * Builds suggestions from the argument position: subcommands, stats actions, online player
     * names, then kills or deaths, and an empty list past the fourth word or for positions that do
     * not apply.
     */
    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] params) throws IllegalArgumentException {
        List<String> output = new ArrayList<>();
        // The first word's suggestions are returned for every subcommand, not only ones the sender
        // has permission for.
        if (params.length == 1) {
            List<String> defaults = Arrays.asList("reload", "setspawn", "spawn", "stats");
            // An exact, case-sensitive match or an empty word returns the whole list unfiltered;
            // otherwise only entries with the typed prefix remain, compared without case. For "s"
            // that leaves setspawn, spawn and stats, while "st" leaves only stats.
            if (defaults.contains(params[0]) || params[0].equals("")) {
                return defaults;
            } else {
                defaults.forEach(s -> {
                    if (s.toLowerCase().startsWith(params[0].toLowerCase())) {
                        output.add(s);
                    }
                });
            }
        } else if (params.length == 2) {
            // Only "stats" takes a second word to complete; any other first word falls through to
            // the empty output list.
            if ("stats".equalsIgnoreCase(params[0])) {
                List<String> defaults = Arrays.asList("set", "add", "remove", "show");
                // An exact match again returns all four actions, so the current choice can still
                // be swapped for another.
                if (defaults.contains(params[1])) {
                    return defaults;
                } else {
                    defaults.forEach(s -> {
                        if (s.toLowerCase().startsWith(params[1].toLowerCase())) {
                            output.add(s);
                        }
                    });
                    // Unlike the first position, an empty second word matches every action through
                    // the prefix test, so the full list comes back here as well.
                    return output;
                }
            }
        } else if (params.length == 3) {
            // The third word is a player name for every stats action, filtered by case-insensitive
            // prefix among online players.
            if (params[0].equalsIgnoreCase("stats")) {
                Bukkit.getOnlinePlayers().forEach(player -> {
                    if (player.getName().toLowerCase().startsWith(params[2].toLowerCase())) {
                        output.add(player.getName());
                    }
                });
                // If nothing matches the typed prefix, every online player name is offered instead
                // of an empty list.
                if (output.size() == 0) {
                    Bukkit.getOnlinePlayers().forEach(player -> output.add(player.getName()));
                }
            }
        } else if (params.length == 4) {
            // Fourth word for stats is the counter name; the actual commands accept it in any
            // case.
            if (params[0].equalsIgnoreCase("stats")) {
                List<String> defaults = Arrays.asList("kills", "deaths");
                defaults.forEach(s -> {
                    // The two entries are already lowercase, so only the typed word needs
                    // lowering; typing "K" still leaves "kills".
                    if (s.startsWith(params[3].toLowerCase())) {
                        output.add(s);
                    }
                });
                // As with player names, a prefix that matches neither counter falls back to
                // offering both.
                if (output.size() == 0) {
                    return defaults;
                }
            }
        }
        // Reached for the filtered first and later words, and as an empty list for argument
        // positions with no suggestions.
        return output;
    }

}
