/*
 * Registers a sound and a single item under MOD_ID, adds the item to the creative tab in
 * class_7706.field_41060, and sets up the server side of morphing. A "morph_selection" packet
 * carries an entity id string. The server checks that string and hands it to
 * MorphManager.morphPlayer, then sends the player a colored status message. A disconnect hook
 * calls MorphManager.onPlayerDisconnect so that a player who leaves does not keep a morph entry or
 * a shell entity. The receiver's checks and MorphManager calls all run inside server.execute, not
 * on the thread that delivers the packet.
 */
package tellenia;

import tellenia.item.MorphTalismanItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobMorphTalisman implements ModInitializer {
    public static final String MOD_ID = "mob-morph-talisman-qjls2p6z";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Stays null until onInitialize registers the item; the packet receiver and the creative-tab
     * callback read it later, so neither may run before initialization.
     */
    public static class_1792 MORPH_TALISMAN_ITEM;
    /**
     * Assigned during onInitialize and read by MorphManager whenever a morph or unmorph plays its
     * sound.
     */
    public static class_3414 TRANSFORMATION_SOUND;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Universal Morph System Mod!");

        // Register custom sound
        class_2960 soundId = new class_2960(MOD_ID, "transformation_effect");
        // The same identifier serves as the registry key and as the sound event's own id, so both
        // resolve to "transformation_effect" under MOD_ID.
        TRANSFORMATION_SOUND = class_2378.method_10230(class_7923.field_41172, soundId, class_3414.method_47908(soundId));

        // Register custom item
        class_2960 itemId = new class_2960(MOD_ID, "tellenia");
        MORPH_TALISMAN_ITEM = class_2378.method_10230(
                class_7923.field_41178,
                itemId,
                new MorphTalismanItem(new class_1792.class_1793().method_7889(1))
        );

        // Add item to creative inventory tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(MORPH_TALISMAN_ITEM);
        });

        // Register networking for morph selection
        ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "morph_selection"), (server, player, handler, buf, responseSender) -> {
            // The string is read from the buffer here, before the hand-off, and only this string
            // is captured by the deferred task.
            String entityIdStr = buf.method_19772();
            // Process on the server thread
            server.execute(() -> {
                // Requests from a player for whom method_24518 fails with the talisman item are
                // dropped without any message.
                if (player == null || !player.method_24518(MORPH_TALISMAN_ITEM)) return;

                // Parse entity identifier
                class_2960 entityId = class_2960.method_12829(entityIdStr);
                // A null here means the string could not be parsed as an identifier, which is a
                // different case from a well-formed id that is not registered.
                if (entityId == null) {
                    player.method_7353(class_2561.method_43470("Invalid entity type!").method_27692(class_124.field_1061), true);
                    return;
                }
                
                // Validate entity type exists
                if (!class_7923.field_41177.method_10250(entityId)) {
                    // The message echoes the raw string the client sent, not the parsed
                    // identifier.
                    player.method_7353(class_2561.method_43470("Unknown entity type: " + entityIdStr).method_27692(class_124.field_1061), true);
                    return;
                }
                
                // Disallow Ender Dragon
                if (entityId.equals(new class_2960("minecraft", "ender_dragon"))) {
                    // The comparison uses equals on a freshly built identifier, so only this exact
                    // namespace and path are refused.
                    player.method_7353(class_2561.method_43470("Ender Dragon cannot be selected.").method_27692(class_124.field_1061), true);
                    return;
                }
                
                // Try to morph the player
                boolean success = MorphManager.morphPlayer(player, entityId);
                // A false result covers every refusal inside morphPlayer, including "already
                // morphed", so the player gets the same "Failed to morph!" text in each case.
                if (success) {
                    // The type is looked up again only to get its display name for the success
                    // message.
                    class_1299<?> type = class_7923.field_41177.method_10223(entityId);
                    String entityName = type.method_5897().getString();
                    player.method_7353(class_2561.method_43470("Morphed into " + entityName + "!").method_27692(class_124.field_1060), true);
                } else {
                    player.method_7353(class_2561.method_43470("Failed to morph!").method_27692(class_124.field_1061), true);
                }
            });
        });

        // Register player disconnect handler to clean up
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // The handler's player field is guarded because the cleanup below dereferences it.
            class_3222 player = handler.field_14140;
            if (player != null) {
                MorphManager.onPlayerDisconnect(player);
            }
        });

        LOGGER.info("Universal Morph System Mod initialized!");
    }
}
