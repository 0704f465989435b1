/*
 * Drives the plug-in's event handling: joining and quitting, combat tags, deaths and respawns,
 * placed blocks and liquids, the sidebar, the kit read from config.yml, and the clearing of
 * dropped items. Damage goes in through attack, damage and kill from ServerTest, and time passes
 * only through server.tick, so each timed effect is checked one tick before and at its deadline.
 */
package cn.cybetro.kitffa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Test;

public class PlayerListenerTest extends ServerTest {

    private Location lobby() {
        // The returned Location must equal a teleported player's location exactly, so its yaw of
        // 90 and pitch of 0 match the command.
        console("ffa setspawn world 10 70 10 90 0");
        return new Location(world(), 10, 70, 10, 90, 0);
    }

    @Test
    public void joinTakesPlayersToTheLobbyWithAKitAndStats() throws Exception {
        // This player joins before the lobby is set, and the output call then drops everything
        // printed so far.
        Player lee = server.join("Lee");
        Location lobby = lobby();
        output();
        Player max = server.join("Max");
        assertEquals(lobby, max.getLocation());
        assertTrue(output().contains("[all] §a[+] §fMax §7加入了游戏"));
        assertEquals(Material.DIAMOND_SWORD, max.getInventory().getItem(0).getType());
        // A deaths entry is expected in stats.yml as soon as a player joins, even before any
        // death.
        assertTrue(load("stats.yml").contains(max.getUniqueId() + ".deaths"));
        // The first player's sidebar must already count the second player.
        assertTrue(sidebar(lee).contains("§f在线: §a2"));
    }

    @Test
    public void quitClearsTheTagAndUpdatesTheOthers() throws Exception {
        Player ned = server.join("Ned");
        Player oli = server.join("Oli");
        // One hit tags both players, so the quit below has a tag to clear.
        attack(ned, oli, 1);
        server.quit(oli);
        assertTrue(output().contains("[all] §c[-] §fOli §7离开了游戏"));
        // The online count is only checked after one tick.
        server.tick(1);
        assertTrue(sidebar(ned).contains("§f在线: §a1"));
        oli = server.join("Oli");
        // Fall damage after rejoining is ignored, which shows that quitting cleared the earlier
        // tag.
        damage(oli, DamageCause.FALL, 5);
        assertEquals(20, oli.getHealth(), 0);
    }

    @Test
    public void deathByAPlayerCountsBothAndRespawnsTwoTicksLater() throws Exception {
        Player pam = server.join("Pam");
        Player quin = server.join("Quin");
        output();
        kill(pam, quin);
        assertEquals(1, stat(quin, "deaths"));
        assertEquals(1, stat(pam, "kills"));
        String message = output();
        assertTrue(message.contains("[all] §cQuin §7被 §aPam §7击杀了") || message.contains("[all] §cQuin §7倒在了 §aPam §7的剑下"));
        server.tick(1);
        // Health stays 0 one tick after the kill and is back to 20 after the second tick, so the
        // respawn comes two ticks after death.
        assertEquals(0, quin.getHealth(), 0);
        server.tick(1);
        assertEquals(20, quin.getHealth(), 0);
    }

    @Test
    public void deathCountsOnlyListedCausesAndTakesTheCausesMessage() throws Exception {
        Player cal = server.join("Cal");
        Player dan = server.join("Dan");
        attack(cal, dan, 1);
        // The victim is tagged, yet a void death is expected not to count, unlike the fall death
        // below.
        damage(dan, DamageCause.VOID, 100);
        assertEquals(0, stat(dan, "deaths"));
        // Two ticks let the respawn happen before the next hit tags the player again.
        server.tick(2);
        attack(cal, dan, 1);
        output();
        damage(dan, DamageCause.FALL, 100);
        assertEquals(1, stat(dan, "deaths"));
        assertTrue(output().contains("[all] §cDan §7摔死了"));
    }

    @Test
    public void respawnAtTheLobbyWithANewKitOrShowsTheNotice() throws Exception {
        Player rob = server.join("Rob");
        Player sue = server.join("Sue");
        output();
        kill(rob, sue);
        server.tick(2);
        // No lobby is set yet, so the respawn sends this notice to the player.
        assertTrue(output().contains("[Sue] §4§l!!!请使用/ffa setspawn§r§4§l!!!"));
        Location lobby = lobby();
        kill(rob, sue);
        // Right after the death the slot is empty, and two ticks later the player is at the lobby
        // with a new kit.
        assertNull(sue.getInventory().getItem(0));
        server.tick(2);
        assertEquals(lobby, sue.getLocation());
        assertEquals(Material.DIAMOND_SWORD, sue.getInventory().getItem(0).getType());
    }

    @Test
    public void onlyTaggedPlayersTakeDamageUntilTheTagEnds() {
        Player tom = server.join("Tom");
        Player uma = server.join("Uma");
        // Without a tag, fall damage is ignored and health stays at 20.
        damage(tom, DamageCause.FALL, 5);
        assertEquals(20, tom.getHealth(), 0);
        attack(uma, tom, 1);
        assertTrue(sidebar(tom).contains("§f状态: §c战斗中"));
        assertTrue(sidebar(uma).contains("§f状态: §c战斗中"));
        damage(tom, DamageCause.FALL, 5);
        double health = tom.getHealth();
        assertTrue(health < 20);
        // 15 seconds times 20 ticks a second; after that the tag is over and fall damage is
        // ignored again.
        server.tick(15 * 20);
        assertTrue(sidebar(tom).contains("§f状态: §a空闲"));
        damage(tom, DamageCause.FALL, 5);
        assertEquals(health, tom.getHealth(), 0);
        // A death ends the tag, and its timer must not end the next one.
        attack(uma, tom, 1);
        server.tick(100);
        kill(uma, tom);
        server.tick(100);
        attack(uma, tom, 1);
        // Traced: the first tag starts at tick 0 and its timer is due at 300; the death at 100
        // ends it, the new tag starts at 200 and lasts until 500, so at 350 only the old timer
        // could have ended it.
        server.tick(150);
        assertTrue(sidebar(tom).contains("§f状态: §c战斗中"));
    }

    @Test
    public void placedBlocksCanBeBrokenAndGoAfterFiveMinutes() {
        Player vic = server.join("Vic");
        server.breakBlock(vic, 5, 63, 5);
        // Blocks below y 64 are natural STONE, and breaking one is expected to leave it in place.
        assertEquals(Material.STONE, world().getBlockAt(5, 63, 5).getType());
        server.place(vic, 5, 64, 5, Material.WOOD);
        server.breakBlock(vic, 5, 64, 5);
        assertEquals(Material.AIR, world().getBlockAt(5, 64, 5).getType());
        server.place(vic, 6, 64, 5, Material.WOOD);
        // 5 minutes is 6000 ticks; after 5999 the placed block is still there and one tick more
        // removes it.
        server.tick(5999);
        assertEquals(Material.WOOD, world().getBlockAt(6, 64, 5).getType());
        server.tick(1);
        assertEquals(Material.AIR, world().getBlockAt(6, 64, 5).getType());
    }

    @Test
    public void liquidsSettleGoAfterFiveMinutesAndDoNotSpread() {
        Player wes = server.join("Wes");
        // Emptying a bucket on the UP face of y 63 puts the water at y 64, and one tick later it
        // is expected to be still water.
        server.emptyBucket(wes, 5, 63, 5, BlockFace.UP, Material.WATER);
        server.tick(1);
        assertEquals(Material.STATIONARY_WATER, world().getBlockAt(5, 64, 5).getType());
        server.tick(5999);
        assertEquals(Material.STATIONARY_WATER, world().getBlockAt(5, 64, 5).getType());
        server.tick(1);
        assertEquals(Material.AIR, world().getBlockAt(5, 64, 5).getType());
        world().getBlockAt(8, 64, 5).setType(Material.LAVA);
        world().getBlockAt(9, 64, 5).setType(Material.WATER);
        server.flow(8, 64, 5, BlockFace.EAST);
        assertEquals(Material.AIR, world().getBlockAt(9, 64, 5).getType());
    }

    @Test
    public void sidebarFillsEachLineForThePlayer() {
        Player xia = server.join("Xia");
        console("ffa stats set Xia deaths 3");
        // The lines come in score order from the highest, with the title first; the deaths line
        // shows the 3 set above.
        assertEquals(Arrays.asList("§b§lBuildUHC FFA", "§7§m----------------", "§f在线: §a1", "§f击杀: §a0", "§f死亡: §c3",
                "§f状态: §a空闲", "§7§m----------------§r", "§ewww.example.com"), sidebar(xia));
    }

    @Test
    public void kitFillsTheSlotsAsConfigured() {
        PlayerInventory inventory = server.join("Yan").getInventory();
        // Armor contents go from boots to helmet.
        assertEquals(Arrays.asList(Material.IRON_BOOTS, Material.IRON_LEGGINGS, Material.IRON_CHESTPLATE, Material.IRON_HELMET),
                Arrays.stream(inventory.getArmorContents()).map(ItemStack::getType).collect(Collectors.toList()));
        ItemStack sword = inventory.getItem(0);
        assertEquals("§b钻石剑", sword.getItemMeta().getDisplayName());
        // The lore is expected with the player's own name filled in.
        assertEquals(Collections.singletonList("§7Yan 的佩剑"), sword.getItemMeta().getLore());
        assertEquals(Integer.valueOf(1), sword.getEnchantments().get(Enchantment.DAMAGE_ALL));
        ItemStack blocks = inventory.getItem(2);
        assertEquals(Material.WOOD, blocks.getType());
        assertEquals(64, blocks.getAmount());
        // The durability is the data value taken from the kit entry.
        assertEquals(1, blocks.getDurability());
    }

    @Test
    public void kitClampsAmountsSkipsBadEntriesAndNeedsASection() throws Exception {
        editConfig("kit:\n", "kit:\n  loose:\n    Type: ARROW\n  many:\n    Type: ARROW\n    Slot: 5\n    Amount: 70\n  few:\n    Type: ARROW\n    Slot: 6\n"
                + "    Amount: -5\n  unknown:\n    Type: NOTHING\n    Slot: 7\n  spell:\n    Type: BOW\n    Slot: 9\n    Enchantments:\n      - 'MAGIC:1'\n");
        output();
        PlayerInventory inventory = server.join("Zed").getInventory();
        // 70 is clamped to 64 and -5 to 1, the unknown type leaves slot 7 empty, and the bow is
        // still given without its bad enchantment.
        assertEquals(64, inventory.getItem(5).getAmount());
        assertEquals(1, inventory.getItem(6).getAmount());
        assertNull(inventory.getItem(7));
        assertTrue(inventory.getItem(9).getEnchantments().isEmpty());
        String console = output();
        assertTrue(console.contains("§c未知的物品类型: NOTHING"));
        assertTrue(console.contains("§c未知的附魔: MAGIC"));
        assertTrue(console.contains("§c请设置 loose的物品栏位"));
        // Renaming the kit section makes it missing, so a joining player gets the notice and no
        // items.
        editConfig("kit:", "unused:");
        Player abe = server.join("Abe");
        assertTrue(output().contains("§e注意：你尚未配置装备套件，请查看config.yml"));
        assertNull(abe.getInventory().getItem(0));
    }

    @Test
    public void droppedItemsAndArrowsAreClearedWithin100Ticks() {
        Player ada = server.join("Ada");
        Player ben = server.join("Ben");
        server.tick(1);
        kill(ada, ben);
        world().getEntities().add(new Arrow(ada.getLocation()));
        assertEquals(10, world().getEntitiesByClass(Item.class).size());
        // Within 100 ticks the dropped items and the arrow must all be gone.
        server.tick(100);
        assertTrue(world().getEntities().isEmpty());
    }
}
