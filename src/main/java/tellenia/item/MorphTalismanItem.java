/*
 * Item whose method_7836 handler toggles a morph on the server. If MorphManager reports the player
 * as morphed, it calls unmorphPlayer and shows a message. Otherwise it sends that player an
 * open_morph_screen packet whose payload is their UUID as a string. method_7886 returns true for
 * every stack, and method_7851 appends two translated tooltip lines.
 */
package tellenia.item;

import java.util.List;

import tellenia.MobMorphTalisman;
import tellenia.MorphManager;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class MorphTalismanItem extends class_1792 {

    public MorphTalismanItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // When world.field_9236 is set, the method returns here, so the MorphManager calls and the
        // packet send below run only when that flag is false.
        if (world.field_9236) {
            return class_1271.method_29237(stack, true);
        }

        // Only class_3222 users reach the toggle; any other class_1657 falls through to the result
        // built at the end.
        if (user instanceof class_3222 serverPlayer) {
            if (MorphManager.isMorphed(serverPlayer)) {
                // Already morphed - unmorph
                MorphManager.unmorphPlayer(serverPlayer);
                serverPlayer.method_7353(class_2561.method_43470("You have unmorphed!").method_27692(class_124.field_1060), true);
            } else {
                // Not morphed - open morph selection screen
                ServerPlayNetworking.send(serverPlayer, new class_2960(MobMorphTalisman.MOD_ID, "open_morph_screen"), 
                        PacketByteBufs.create().method_10814(serverPlayer.method_5667().toString()));
            }
        }

        return class_1271.method_29237(stack, world.method_8608());
    }

    public boolean method_7886(class_1799 stack) {
        return true; // Always glowing
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.tellenia.morph_talisman.tooltip")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.tellenia.morph_talisman.tooltip2")
                .method_27692(class_124.field_1063));
    }
}
