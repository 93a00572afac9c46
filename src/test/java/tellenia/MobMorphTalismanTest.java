/*
 * Drives the morph talisman mod through the stub game and checks its visible effects:
 * registration, the open-screen and morph-selection packets, the item's use, name and tooltip, the
 * selection screen's list, search, scroll and buttons, and the morph, tick, unmorph and disconnect
 * handling. Before each test, a player named Steve joins this instance's world, the client screen
 * is cleared and System.out is pointed at a buffer, because the stubs report messages, sounds and
 * drawing by printing. Screen tests click and scroll by raw coordinates and read the drawn rows
 * back from that buffer. Morph tests reach the shell and team through the player's morph data and
 * UUID.
 */
package tellenia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;

import org.junit.jupiter.api.*;

import standin.Game;
import tellenia.screen.MorphSelectionScreen;

class MobMorphTalismanTest {
    private static final class_2960 PIG = new class_2960("minecraft", "pig"), ZOMBIE = new class_2960("minecraft", "zombie");
    private static final class_1291 INVISIBILITY = class_1294.field_5905;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final class_310 client = class_310.method_1551();
    /**
     * JUnit builds a new instance for each test method, so each test gets its own world; the
     * client is one shared instance, which is why join clears its screen.
     */
    private final class_3218 world = new class_3218();
    private class_3222 player;
    private class_1792 item;

    @BeforeAll
    static void boot() throws Exception {
        Game.boot();
    }

    @BeforeEach
    void join() {
        player = Game.join(world, "Steve");
        item = MobMorphTalisman.MORPH_TALISMAN_ITEM;
        client.method_1507(null);
        System.setOut(new PrintStream(out, true));
    }

    private static class_2960 id(String path) {
        return new class_2960(MobMorphTalisman.MOD_ID, path);
    }

    private MorphSelectionScreen open() {
        client.method_1507(new MorphSelectionScreen());
        return (MorphSelectionScreen) client.field_1755;
    }

    private List<String> rows(class_437 screen) {
        out.reset();
        // Renders once with the mouse at 0,0, so the draw output lands in the buffer that was just
        // emptied.
        screen.method_25394(new class_332(), 0, 0, 0);
        // Keeps only white text drawn at x=307 with any y, which is how list rows print; a line
        // "Pig" at 307,130 #FFFFFF yields Pig.
        return Pattern.compile("\"(.*)\" at 307,\\d+ #FFFFFF").matcher(out.toString()).results().map(m -> m.group(1)).toList();
    }

    private List<String> search(MorphSelectionScreen screen, String query) {
        // Clicks at 320,50, then types the query one character at a time through method_25400, so
        // the rows returned are the filtered list.
        screen.method_25402(320, 50, 0);
        query.chars().forEach(c -> screen.method_25400((char) c, 0));
        return rows(screen);
    }

    private class_1297 shell() {
        // Finds the shell by the entity UUID that MorphManager stored for this player.
        return world.method_14190(MorphManager.getMorphData(player).shellEntityUuid);
    }

    private class_268 team() {
        // Each morphed player's team is named ums_ followed by the player's UUID string.
        return world.method_14170().method_1153("ums_" + player.method_5845());
    }

    @Test
    void startRegistersSoundAndItemInToolsTab() {
        assertSame(MobMorphTalisman.TRANSFORMATION_SOUND, class_7923.field_41172.method_10223(id("transformation_effect")));
        assertSame(item, class_7923.field_41178.method_10223(id("tellenia")));
        assertEquals(1, item.method_7882());
        FabricItemGroupEntries tools = new FabricItemGroupEntries();
        // Fires the tools-tab event as the game would; the talisman must be the first stack added.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        assertSame(item, tools.stacks.get(0).method_7909());
    }

    @Test
    void packetOpensScreenForLocalPlayerOnly() {
        // A random UUID goes first. The null check on the second pass proves that packet opened
        // nothing; then the player's own UUID opens the screen.
        for (String uuid : List.of(UUID.randomUUID().toString(), player.method_5845())) {
            assertNull(client.field_1755);
            ServerPlayNetworking.send(player, id("open_morph_screen"), PacketByteBufs.create().method_10814(uuid));
        }
        assertInstanceOf(MorphSelectionScreen.class, client.field_1755);
    }

    @Test
    void useOpensScreenOrUnmorphs() {
        // Used on the client's own world, it succeeds but opens no screen; only the server-side
        // use below opens one.
        assertEquals(class_1269.field_5812, item.method_7836(client.field_1724.world, client.field_1724, class_1268.field_5808).method_5467());
        assertNull(client.field_1755);
        item.method_7836(world, player, class_1268.field_5808);
        assertInstanceOf(MorphSelectionScreen.class, client.field_1755);
        MorphManager.morphPlayer(player, PIG);
        item.method_7836(world, player, class_1268.field_5808);
        assertFalse(MorphManager.isMorphed(player));
        assertTrue(out.toString().contains("Steve [action bar] You have unmorphed! (green)"));
    }

    @Test
    void nameAndTooltipFromLangFile() {
        class_1799 stack = new class_1799(item);
        List<class_2561> tooltip = new ArrayList<>();
        item.method_7851(stack, world, tooltip, null);
        assertEquals("[Use to pick a mob to morph into (gray), Use again to change back (dark_gray)]", tooltip.toString());
        assertEquals("Morph Talisman", item.method_7864(stack).getString());
        assertTrue(item.method_7886(stack));
    }

    @Test
    void listHasPlayerThenMobsNoDragon() {
        MorphSelectionScreen screen = open();
        // Player comes first and the Ender Dragon never shows; eight rows are visible at a time.
        assertEquals(List.of("Player", "Axolotl", "Bat", "Cod", "Glow Squid", "Pig", "Squid", "Zombie"), rows(screen));
        assertTrue(out.toString().contains("fill 554,70 to 558,246"));
        screen.method_25401(0, 0, -1);
        // One notch down moves the top row by two, from Player to Bat.
        assertEquals(List.of("Bat", "Cod", "Glow Squid", "Pig", "Squid", "Zombie", "Iron Golem", "Villager"), rows(screen));
    }

    @Test
    void searchByNameOrIdResetsScrollAndSelection() {
        MorphSelectionScreen screen = open();
        // Scrolling and clicking at y=75 first lets the search show that it resets both: Player is
        // back on top and no Selected line is drawn.
        screen.method_25401(0, 0, -1);
        screen.method_25402(320, 75, 0);
        assertEquals("Player", search(screen, "a").get(0));
        assertFalse(out.toString().contains("Selected:"));
        // Matching ignores case.
        assertEquals(List.of("Glow Squid", "Squid"), search(open(), "SQUID"));
        // Queries also match full ids: among the listed types, minecraft:c fits only
        // minecraft:cod.
        assertEquals(List.of("Cod"), search(open(), "minecraft:c"));
    }

    @Test
    void wheelScrollsThreeRowsAndClickSelects() {
        MorphSelectionScreen screen = open();
        screen.method_25401(0, 0, -1);
        // With the list scrolled, y=245 hits the last visible row, Villager.
        screen.method_25402(320, 245, 0);
        rows(screen);
        assertTrue(out.toString().contains("Selected: Villager"));
        // Even half a notch upward brings Player back to the top.
        screen.method_25401(0, 0, 0.5);
        assertEquals("Player", rows(screen).get(0));
    }

    @Test
    void morphButtonSendsSelectionCancelCloses() {
        player.method_6122(class_1268.field_5808, new class_1799(item));
        MorphSelectionScreen screen = open();
        // Pressing Morph with nothing selected leaves the screen open.
        screen.method_25402(427, 440, 0);
        assertSame(screen, client.field_1755);
        // At top scroll, y=229 hits Zombie, the eighth row, as the shell type below confirms.
        screen.method_25402(320, 229, 0);
        screen.method_25402(427, 440, 0);
        assertNull(client.field_1755);
        assertEquals(class_7923.field_41177.method_10223(ZOMBIE), shell().type);
        assertFalse(screen.method_25421());
        open().method_25402(427, 460, 0);
        assertNull(client.field_1755);
    }

    @Test
    void morphRequestRefusals() {
        // Seven requests give six Steve lines. The first pig request is sent before the talisman
        // is in hand and prints nothing, and the bare "pig" is read in the minecraft namespace.
        for (String request : List.of("minecraft:pig", "Bad Id!", "minecraft:creeper", "minecraft:ender_dragon", "minecraft:player", "pig", "minecraft:pig")) {
            ClientPlayNetworking.send(id("morph_selection"), PacketByteBufs.create().method_10814(request));
            player.method_6122(class_1268.field_5808, new class_1799(item));
        }
        // substring(19) drops the 19 characters of "Steve [action bar] ", so every line counted
        // here is an action-bar message.
        assertEquals(List.of("Invalid entity type! (red)", "Unknown entity type: minecraft:creeper (red)", "Ender Dragon cannot be selected. (red)",
                "Failed to morph! (red)", "Morphed into Pig! (green)", "Failed to morph! (red)"),
                out.toString().lines().filter(line -> line.startsWith("Steve")).map(line -> line.substring(19)).toList());
    }

    @Test
    void morphHidesPlayerBehindShellOnTeam() {
        player.method_5814(1, 64, 2);
        player.method_36456(90);
        assertTrue(MorphManager.morphPlayer(player, ZOMBIE));
        class_1293 invisibility = player.effects.get(INVISIBILITY);
        // The invisibility is applied with neither particles nor an icon.
        assertFalse(invisibility.showParticles || invisibility.showIcon);
        class_1308 shell = (class_1308) shell();
        assertEquals(List.of(1.0, 64.0, 2.0, 90.0), List.of(shell.x, shell.y, shell.z, (double) shell.yaw));
        assertTrue(shell.invulnerable && shell.noGravity && shell.silent && shell.aiDisabled && shell.noDrag);
        assertEquals(Set.of("morph_shell", "morph_owner_" + player.method_5845()), shell.tags);
        assertEquals(class_270.class_271.field_1435, team().method_1203());
        assertEquals(List.of("Steve", shell.method_5845()), List.copyOf(team().method_1204()));
    }

    @Test
    void tickSyncsShellAndRespawnsLostOne() {
        MorphManager.morphPlayer(player, PIG);
        class_1297 shell = shell();
        player.method_36457(10);
        player.method_5847(40);
        player.method_5636(50);
        // 0.0009 squared is 8.1e-7, yet the shell's velocity stays zero after the tick; the 0.5
        // set below is copied as the very same object.
        player.method_18800(0.0009, 0, 0);
        // The tick must put back the invisibility removed here.
        player.method_6016(INVISIBILITY);
        MorphManager.tickMorphedPlayers(world);
        assertEquals(List.of(10F, 40F, 50F, 0.0), List.of(shell.pitch, shell.headYaw, shell.bodyYaw, shell.velocity.method_1027()));
        assertTrue(player.method_6059(INVISIBILITY));
        player.method_18800(0.5, 0, 0);
        MorphManager.tickMorphedPlayers(world);
        assertSame(player.velocity, shell.velocity);
        // After the shell is discarded, the next tick spawns a new one that is tagged and on the
        // team.
        shell.method_31472();
        MorphManager.tickMorphedPlayers(world);
        assertTrue(shell().tags.contains("morph_shell") && team().method_1204().contains(shell().method_5845()));
    }

    @Test
    void unmorphCleansUpAndRestoresFlight() {
        MorphManager.morphPlayer(player, ZOMBIE);
        class_1297 shell = shell();
        // Flight turned on while morphed is cleared by unmorph, but flight that was on before
        // morphing comes back.
        player.method_31549().field_7479 = true;
        assertTrue(MorphManager.unmorphPlayer(player));
        assertFalse(world.entities.containsValue(shell) || player.method_6059(INVISIBILITY) || player.method_31549().field_7479);
        assertNull(team());
        player.method_31549().field_7479 = true;
        MorphManager.morphPlayer(player, ZOMBIE);
        MorphManager.unmorphPlayer(player);
        assertTrue(player.method_31549().field_7479);
    }

    @Test
    void leavingCleansUpAndForgetsPlayer() {
        MorphManager.morphPlayer(player, ZOMBIE);
        class_1297 shell = shell();
        // Fires the disconnect event with the client's connection and Game.SERVER.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.networkHandler.connection, Game.SERVER);
        assertFalse(MorphManager.isMorphed(player) || player.method_6059(INVISIBILITY) || world.entities.containsValue(shell));
        assertNull(team());
    }
}
