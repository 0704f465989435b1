/*
 * Sends /ffa commands from the console and from players, then checks the printed replies, the
 * stats.yml and config.yml files in the data folder, and the players' sidebars. Each test starts
 * with no lobby set.
 */
package cn.cybetro.kitffa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class FFACommandTest extends ServerTest {

    @Test
    public void statsChangesSavesAndShowsKillsAndDeaths() throws Exception {
        Player gina = server.join("Gina");
        // Sets kills to 5, adds 2 deaths, then removes 2 kills, so kills end at 3 and deaths at 2;
        // the show reply, stats.yml and the sidebar are each checked for those values.
        console("ffa stats set Gina kills 5");
        console("ffa stats add Gina deaths 2");
        console("ffa stats remove Gina kills 2");
        console("ffa stats show Gina");
        assertTrue(output().contains("§b[KitFFA] §r§b    击杀数§7: §93"));
        assertEquals(3, stat(gina, "kills"));
        assertEquals(2, stat(gina, "deaths"));
        assertTrue(sidebar(gina).contains("§f击杀: §a3"));
    }

    @Test
    public void statsIgnoresBadChangesAndReportsBadArguments() throws Exception {
        Player hank = server.join("Hank");
        console("ffa stats set Hank kills 4");
        // A negative set, a zero add and a negative remove are each expected to be ignored, so
        // kills stay at 4.
        console("ffa stats set Hank kills -1");
        console("ffa stats add Hank kills 0");
        console("ffa stats remove Hank kills -3");
        assertEquals(4, stat(hank, "kills"));
        // Removing 9 from 4 is expected to stop at 0 instead of reaching -5.
        console("ffa stats remove Hank kills 9");
        assertEquals(0, stat(hank, "kills"));
        output();
        // The player is not op, so changing stats is refused and kills stay at 0, yet showing
        // stats below still works for that same player.
        server.dispatchCommand(hank, "ffa stats add Hank kills 9");
        assertEquals(0, stat(hank, "kills"));
        assertTrue(output().contains("[Hank] §b[KitFFA] §r§c你没有权限执行该命令"));
        server.dispatchCommand(hank, "ffa stats show Hank");
        assertTrue(output().contains("[Hank] §b[KitFFA] §r§b    击杀数§7: §90"));
        console("ffa stats show Nobody");
        assertTrue(output().contains("§c未找到该玩家"));
        console("ffa stats add Hank kills x");
        assertTrue(output().contains("§c参数 value 必须是一个整数"));
        console("ffa stats set Hank coins 1");
        assertTrue(output().contains("§c命令错误, 正确用法: /ffa stats set"));
        console("ffa stats remove Hank kills");
        assertTrue(output().contains("§c命令错误, 正确用法: /ffa stats remove"));
    }

    @Test
    public void setspawnWritesTheLobbyFromAPlayerOrCoordinates() throws Exception {
        Player ivy = server.join("Ivy");
        // As op, setspawn with no arguments takes the sender's own location, yaw included.
        ivy.setOp(true);
        ivy.teleport(new Location(world(), 1.5, 65, 2.5, 45, 10));
        server.dispatchCommand(ivy, "ffa setspawn");
        YamlConfiguration config = load("config.yml");
        assertEquals(1.5, config.getDouble("Lobby.X"), 0);
        assertEquals(45, config.getDouble("Lobby.Yaw"), 0);
        // Coordinates given without yaw and pitch are expected to store both as 0.
        console("ffa setspawn world 3 66 4");
        config = load("config.yml");
        assertEquals("world", config.getString("Lobby.World"));
        assertEquals(66, config.getDouble("Lobby.Y"), 0);
        assertEquals(0, config.getDouble("Lobby.Yaw"), 0);
        console("ffa setspawn world 5 67 6 90 -10");
        config = load("config.yml");
        assertEquals(6, config.getDouble("Lobby.Z"), 0);
        assertEquals(-10, config.getDouble("Lobby.Pitch"), 0);
    }

    @Test
    public void setspawnRefusesBadInputAndPlayersWithoutPermission() throws Exception {
        console("ffa setspawn nether 1 2 3");
        assertTrue(output().contains("§c找不到世界 §b\"nether\""));
        console("ffa setspawn world a 2 3");
        assertTrue(output().contains("§cx必须是一个数字"));
        console("ffa setspawn world 1 2 3 up 0");
        assertTrue(output().contains("§cyaw必须是一个数字"));
        console("ffa setspawn world 1 2");
        assertTrue(output().contains("§c命令错误，请使用"));
        // A new player is not op and is refused; every attempt in this test failed, so config.yml
        // must still have no Lobby section.
        server.dispatchCommand(server.join("Jay"), "ffa setspawn");
        assertTrue(output().contains("[Jay] §b[KitFFA] §r§c你没有权限执行该命令"));
        assertFalse(load("config.yml").contains("Lobby"));
    }

    @Test
    public void spawnTakesAPlayerToTheLobbyButNotTheConsole() throws Exception {
        console("ffa setspawn world 10 70 10 90 0");
        Player kim = server.join("Kim");
        // Joining after the lobby is set already moves the player there, so the player is first
        // sent to the world spawn and the check then proves that /ffa spawn made the move.
        kim.teleport(world().getSpawnLocation());
        server.dispatchCommand(kim, "ffa spawn");
        assertEquals(new Location(world(), 10, 70, 10, 90, 0), kim.getLocation());
        console("ffa spawn");
        assertTrue(output().contains("§c该命令只能由玩家执行"));
    }
}
