// Stand-in for the Minecraft 1.8.8 server API, written from what KitFFA calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private static PluginDescriptionFile loadingDescription;
    private static File loadingDataFolder;
    // Set before the subclass's own fields, so that they may already use them.
    private final PluginDescriptionFile description = loadingDescription;
    private final File dataFolder = loadingDataFolder;
    private boolean enabled;

    /**
     * Makes the plug-in whose plugin.yml and classes the class loader holds, with its data
     * folder named after it in pluginsFolder.
     */
    public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        YamlConfiguration pluginYml = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(loader.getResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
            pluginYml.load(reader);
        }
        loadingDescription = new PluginDescriptionFile(pluginYml.getString("version"));
        loadingDataFolder = new File(pluginsFolder, pluginYml.getString("name"));
        return (JavaPlugin) Class.forName(pluginYml.getString("main"), true, loader).getDeclaredConstructor().newInstance();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Public here; in Bukkit this method is protected.
     */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** A file packed with the plug-in, or null. */
    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }
}
