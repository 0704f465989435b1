/*
 * Draws a per-player sidebar entirely with 1.8 server packets. display builds a throwaway server
 * scoreboard only to construct packet objects. It sends remove-then-create for an objective named
 * after the configured title, shows that objective in the sidebar slot, and sends one score packet
 * per configured line with placeholders filled in. Nothing is kept between calls, so each call
 * rebuilds the sidebar from the current configuration, StatLog counts and PvP state. remove
 * rebuilds the same objective so that its removal packet carries the matching name.
 */
package cn.cybetro.kitffa;

import cn.cybetro.kitffa.events.PlayerListener;
import cn.cybetro.kitffa.utils.EzUtils;

import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Scoreboard {
    public static void display(Player player) {
        //声明EntityPlayer
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        //声明计分板
        net.minecraft.server.v1_8_R3.Scoreboard scoreboard = new net.minecraft.server.v1_8_R3.Scoreboard();
        //注册目标
        ScoreboardObjective content = scoreboard.registerObjective(
                EzUtils.translateText(KitFFA.getInstance().getConfiguration().getString("scoreboard.title"), player),
                IScoreboardCriteria.b
        );
        //声明计分板数据包
        PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(content, 1);
        // Mode 1 removes the objective on the client and mode 0 creates it. Sending the removal
        // first lets display be called again and again to refresh an existing sidebar.
        PacketPlayOutScoreboardObjective createPacket = new PacketPlayOutScoreboardObjective(content, 0);
        //声明计分板显示数据包
        //显示在侧边栏
        PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, content);
        //发送数据包
        //检查是否已在记分板的观众里
        if (player.getScoreboard() != null) {
            // The condition checks the player's Bukkit scoreboard, not whether this packet
            // objective was ever sent to the client.
            entityPlayer.playerConnection.sendPacket(removePacket);
        }
        entityPlayer.playerConnection.sendPacket(createPacket);
        entityPlayer.playerConnection.sendPacket(display);
        //更新显示
        List<String> lines = KitFFA.getInstance().getConfiguration().getStringList("scoreboard.lines");
        for (int i = 0; i < lines.size(); i++) {
            // replaceAll treats each placeholder as a regex and each replacement as a regex
            // replacement string, where a dollar sign or backslash in the website or status text
            // has special meaning. %status% reads status.pvping or status.none from the
            // configuration.
            String lineString = lines.get(i)
                    .replaceAll("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
                    .replaceAll("%website%", KitFFA.getInstance().getConfiguration().getString("website"))
                    .replaceAll("%kills%", String.valueOf(StatLog.getKills(player.getUniqueId())))
                    .replaceAll("%deaths%", String.valueOf(StatLog.getDeaths(player.getUniqueId())))
                    .replaceAll("%status%", KitFFA.getInstance().getConfiguration().getString("status." + PlayerListener.getStatusKey(player)));
            // 注意: 这里的i是从0开始的
            ScoreboardScore line = new ScoreboardScore(scoreboard, content, EzUtils.translateText(lineString, player));
            // Scores count down so the first configured line appears on top. With three lines, i =
            // 0, 1, 2 get scores 2, 1, 0.
            line.setScore(lines.size() - i - 1);
            // The score's entry name is the translated line text itself. Two lines that end up
            // with the same text therefore share one sidebar entry, and only the later score
            // remains.
            PacketPlayOutScoreboardScore packetPlayOutScoreboardScore = new PacketPlayOutScoreboardScore(line);
            entityPlayer.playerConnection.sendPacket(packetPlayOutScoreboardScore);
        }
    }

    /**
     * Sends only the removal packet for the objective that display creates, named by the
     * configured title. The client drops the sidebar only when that name matches.
     */
    public static void remove(Player player) {
        // 声明EntityPlayer
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        // 声明计分板
        net.minecraft.server.v1_8_R3.Scoreboard scoreboard = new net.minecraft.server.v1_8_R3.Scoreboard();
        // 注册目标
        ScoreboardObjective content = scoreboard.registerObjective(
                EzUtils.translateText(KitFFA.getInstance().getConfiguration().getString("scoreboard.title"), player),
                IScoreboardCriteria.b
        );
        // 声明计分板数据包
        PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(content, 1);
        // 发送数据包
        if (player.getScoreboard() != null) {
            entityPlayer.playerConnection.sendPacket(removePacket);
        }
    }
}
