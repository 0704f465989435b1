/*
 * Keeps each player's kill and death counts in stats.yml, under the player's UUID string with
 * kills and deaths children. The file is created if absent and loaded once, when the class is
 * first used. Every setter, adder and remover then writes the whole file through save, even when
 * the value was left unchanged.
 */
package cn.cybetro.kitffa;

import cn.cybetro.kitffa.utils.EzUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class StatLog {
    /**
     * Evaluated during class initialisation, so StatLog must first be used after onEnable has
     * stored the plugin instance.
     */
    public static final File statsFile = new File(KitFFA.getInstance().getDataFolder(), "stats.yml");
    public static final YamlConfiguration stats = new YamlConfiguration();

    static {
        try {
            if (!statsFile.exists()) {
                // createNewFile leaves an empty file, which loads as an empty configuration.
                statsFile.createNewFile();
            }
            stats.load(statsFile);
        } catch (IOException | InvalidConfigurationException exception) {
            EzUtils.toConsole("§c读取玩家统计信息失败");
            EzUtils.toConsole(exception.getMessage());
            // The unreadable file is kept aside, so the next save does not write over its counts.
            if (statsFile.renameTo(new File(statsFile.getParentFile(), "stats.yml.broken"))) {
                EzUtils.toConsole("§c原文件已改名为 stats.yml.broken");
            }
        }
    }

    public static void checkData(UUID uuid) {
        // Only a missing UUID section writes the zero defaults and saves. A known player keeps its
        // counts and nothing is written.
        if (!stats.contains(uuid.toString())) {
            stats.set(uuid.toString() + ".kills", 0);
            stats.set(uuid.toString() + ".deaths", 0);
            save();
        }
    }

    //GET
    public static int getKills(UUID uuid) {
        // getInt returns 0 for a missing path, so an unknown player reads as zero kills and zero
        // deaths.
        return stats.getInt(uuid.toString() + ".kills");
    }

    public static int getDeaths(UUID uuid) {
        return stats.getInt(uuid.toString() + ".deaths");
    }

    //SET
    public static void setKills(UUID uuid, int value) {
        // A negative value is ignored, but save still runs.
        if (value >= 0) {
            stats.set(uuid.toString() + ".kills", value);
        }
        save();
    }

    public static void setDeaths(UUID uuid, int value) {
        if (value >= 0) {
            stats.set(uuid.toString() + ".deaths", value);
        }
        save();
    }

    //ADD
    public static void addKills(UUID uuid, int change) {
        // Only a positive change is applied. Zero or a negative change leaves the count as it was.
        if (change > 0) {
            stats.set(uuid.toString() + ".kills", getKills(uuid) + change);
        }
        save();
    }

    public static void addDeaths(UUID uuid, int change) {
        if (change > 0) {
            stats.set(uuid.toString() + ".deaths", getDeaths(uuid) + change);
        }
        save();
    }

    //REMOVE
    public static void removeKills(UUID uuid, int change) {
        if (change > 0) {
            // Clamps at zero. Removing 5 from 3 kills stores 0, and removing 2 from 3 stores 1.
            if (change > getKills(uuid)) {
                stats.set(uuid.toString() + ".kills", 0);
            } else {
                stats.set(uuid.toString() + ".kills", getKills(uuid) - change);
            }
        }
        save();
    }

    public static void removeDeaths(UUID uuid, int change) {
        if (change > 0) {
            if (change > getDeaths(uuid)) {
                stats.set(uuid.toString() + ".deaths", 0);
            } else {
                stats.set(uuid.toString() + ".deaths", getDeaths(uuid) - change);
            }
        }
        save();
    }

    public static void save() {
        try {
            // Write errors are only logged. The in-memory counts stay and are written again on the
            // next save.
            stats.save(statsFile);
        } catch (IOException exception) {
            EzUtils.toConsole("§c保存玩家统计信息失败");
            EzUtils.toConsole(exception.getMessage());
        }
    }
}
