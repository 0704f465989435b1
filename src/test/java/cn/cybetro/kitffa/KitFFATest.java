/*
 * Checks what enabling and stopping the plug-in do: the first enable writes config.yml, three
 * labels reach the /ffa command, a later start reads the config already on disk, and a stop
 * removes each sidebar. Help, reload and tab completion are checked through the same command map.
 */
package cn.cybetro.kitffa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.Test;

public class KitFFATest extends ServerTest {

    @Test
    public void enableWritesConfigOnceAndRegistersCommandAndSidebars() throws Exception {
        File config = new File(DATA, "config.yml");
        byte[] shipped = ByteStreams.toByteArray(getClass().getResourceAsStream("/config.yml"));
        // start deleted config.yml, so enabling must have written the bundled resource byte for
        // byte.
        assertArrayEquals(shipped, Files.readAllBytes(config.toPath()));
        for (String label : Arrays.asList("ffa", "kitffa", "kffa")) {
            console(label + " stats");
            assertTrue(output().contains("§b[KitFFA] §r§c命令错误"));
        }
        server.stop();
        // With the server stopped, the footer line is edited; the new server on the same folder
        // loads the plug-in after a player has joined, and that player must still get a sidebar
        // with the edited line.
        Files.write(config.toPath(), new String(shipped, StandardCharsets.UTF_8).replace("www.example.com", "kitffa.test").getBytes(StandardCharsets.UTF_8));
        server = new CraftServer(ROOT);
        Player early = server.join("Early");
        server.loadPlugin(getClass().getClassLoader());
        assertTrue(sidebar(early).contains("§ekitffa.test"));
    }

    @Test
    public void disableTakesTheSidebarsAway() {
        Player dora = server.join("Dora");
        assertEquals("§b§lBuildUHC FFA", sidebar(dora).get(0));
        server.stop();
        // This is what the connection reports once no sidebar objective is left.
        assertEquals(Collections.singletonList("(none)"), sidebar(dora));
    }

    @Test
    public void helpShowsThePluginVersion() throws Exception {
        console("ffa");
        console("ffa nothing");
        // A bare ffa and an unknown subcommand both print the help, so the version line must occur
        // twice: two matches split the text into three pieces.
        assertEquals(2, output().split("§bVersion: 1.0").length - 1);
    }

    @Test
    public void reloadTakesEditsAndReportsBadYamlAndRefusesPlayers() throws Exception {
        editConfig("§b[KitFFA] §r", "§a[FFA] ");
        assertTrue(output().contains("§a[FFA] §b插件重载成功"));
        editConfig("pvpResetTime: 15", "pvpResetTime: [15");
        assertTrue(output().contains("§c插件重载出错"));
        server.dispatchCommand(server.join("Eve"), "ffa reload");
        // The refusal still carries the prefix from the last good load, so a reload that fails is
        // expected to keep the earlier settings.
        assertTrue(output().contains("[Eve] §a[FFA] §c你没有权限执行该命令"));
    }

    @Test
    public void tabCompletesSubcommandsActionsNamesAndFields() {
        server.join("Frank");
        SimpleCommandMap map = server.getCommandMap();
        CommandSender console = server.getConsoleSender();
        assertEquals(Arrays.asList("reload", "setspawn", "spawn", "stats"), map.tabComplete(console, "ffa "));
        assertEquals(Arrays.asList("setspawn", "spawn", "stats"), map.tabComplete(console, "ffa s"));
        assertEquals(Collections.singletonList("remove"), map.tabComplete(console, "ffa stats r"));
        assertEquals(Collections.singletonList("Frank"), map.tabComplete(console, "ffa stats set fr"));
        assertEquals(Collections.singletonList("deaths"), map.tabComplete(console, "ffa stats set Frank d"));
    }
}
