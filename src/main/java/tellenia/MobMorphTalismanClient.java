/*
 * Receives "open_morph_screen" packets on the client and opens MorphSelectionScreen only when the
 * packet names the local player. The packet carries a UUID as a string. It is compared as text
 * with the local player's method_5667 UUID, so a packet aimed at another player opens nothing.
 */
package tellenia;

import tellenia.screen.MorphSelectionScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class MobMorphTalismanClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register client-side packet listener for opening morph selection screen
        ClientPlayNetworking.registerGlobalReceiver(new class_2960(MobMorphTalisman.MOD_ID, "open_morph_screen"), (client, handler, buf, responseSender) -> {
            // The UUID is read from the buffer before the hand-off to client.execute, so the task
            // only needs the string.
            String targetUuid = buf.method_19772();
            client.execute(() -> {
                // The null check covers the window when no local player exists, for example before
                // joining a world.
                if (client.field_1724 != null && client.field_1724.method_5667().toString().equals(targetUuid)) {
                    client.method_1507(new MorphSelectionScreen());
                }
            });
        });
        
        MobMorphTalisman.LOGGER.info("Universal Morph System Mod Client Initializer loaded.");
    }
}
