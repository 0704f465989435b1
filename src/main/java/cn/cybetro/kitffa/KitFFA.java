/*
 * Runs the plugin's lifecycle. On enable it stores the single instance, copies the bundled
 * config.yml into the data folder if it is absent, loads it, registers the player listener and the
 * command, shows the sidebar to everyone online and starts two repeating cleanup tasks. On disable
 * it takes the sidebar away again. Other classes reach the loaded settings through the static
 * instance, so that instance must be set before anything reads configuration.
 */
package cn.cybetro.kitffa;

import cn.cybetro.kitffa.events.PlayerListener;
import cn.cybetro.kitffa.utils.EzUtils;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.Bukkit;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.plugin.java.JavaPlugin;

public class KitFFA extends JavaPlugin {
    //单例模式
    private static KitFFA instance;
    //配置文件部分
    private final File configurationFile = new File(getDataFolder(), "config.yml");
    /**
     * Filled by registerConfig and written back by saveConfig. Every getConfiguration caller
     * shares this one object, so edits are seen at once but reach disk only after saveConfig.
     */
    private final YamlConfiguration configuration = new YamlConfiguration();
    //指令部分
    private final BukkitCommand command = new FFACommand();

    @Override
    public void onEnable() {
        // Set first, because registerConfig and every later settings read go through getInstance.
        instance = this;
        //注册配置文件
        registerConfig();
        // Without this check, the listener, command and tasks would still be registered for a
        // plugin that registerConfig has already switched off.
        if (!isEnabled()) {
            return;
        }
        //注册事件
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        //注册指令
        ((CraftServer) this.getServer()).getCommandMap().register("kitffa", command);
        //显示记分板
        Bukkit.getOnlinePlayers().forEach(Scoreboard::display);
        //定时清除掉落物和箭
        Bukkit.getScheduler().runTaskTimer(this, () -> Bukkit.getWorlds().forEach(w -> w.getEntitiesByClass(Item.class).forEach(Entity::remove)), 0L, 100L);
        // Both tasks start at once and repeat every 100 ticks (five seconds at 20 ticks per
        // second). They delete every dropped item and every arrow entity in every loaded world.
        Bukkit.getScheduler().runTaskTimer(this, () -> Bukkit.getWorlds().forEach(w -> w.getEntitiesByClass(Arrow.class).forEach(Entity::remove)), 0L, 100L);
    }

    @Override
    public void onDisable() {
        Bukkit.getOnlinePlayers().forEach(Scoreboard::remove);
    }

    /**
     * 注册配置文件的方法
     */
    public void registerConfig() {
        //检查数据文件夹是否存在
        if (!getDataFolder().exists()) {
            getDataFolder().mkdir();
        }
        //检查配置文件是否存在, 若不存在则释放
        if (!configurationFile.exists()) {
            //获得数据流
            try (InputStream inputStream = this.getResource("config.yml");
                 OutputStream outputStream = new FileOutputStream(configurationFile)) {
                //复制源到目标
                ByteStreams.copy(inputStream, outputStream);
            } catch (IOException exception) {
                EzUtils.toConsole("§c创建配置文件失败, 插件自动卸载");
                // onEnable stops here too, once it sees the plugin disabled.
                this.setEnabled(false);
                return;
            }
        }
        //重载YamlConfiguration
        try {
            // This also runs when the file already existed. If loading fails, the error is only
            // logged and the plugin stays enabled with whatever the object held before, which is
            // empty on first load.
            configuration.load(configurationFile);
        } catch (IOException | InvalidConfigurationException exception) {
            EzUtils.toConsole("§c加载配置文件失败");
        }
    }

    /**
     * 保存配置文件的方法
     */
    public void saveConfig() {
        try {
            // Overrides JavaPlugin.saveConfig, so it writes this class's own configuration object
            // to config.yml, not the one returned by getConfig.
            configuration.save(configurationFile);
        } catch (IOException exception) {
            EzUtils.toConsole("§c保存配置文件失败: ");
            EzUtils.toConsole(exception.getMessage());
        }
    }

    public static KitFFA getInstance() {
        return instance;
    }

    public File getConfigurationFile() {
        return configurationFile;
    }

    public YamlConfiguration getConfiguration() {
        return configuration;
    }
}
