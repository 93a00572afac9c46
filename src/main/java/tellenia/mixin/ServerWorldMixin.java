/*
 * Mixin injecting at the TAIL of class_3218's method_18765, so each completed call hands that same
 * world to MorphManager.tickMorphedPlayers. The cast through Object lets the mixin class pass
 * itself as the target type.
 */
package tellenia.mixin;

import java.util.function.BooleanSupplier;

import tellenia.MorphManager;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public class ServerWorldMixin {
    
    @Inject(method = "method_18765", at = @At("TAIL"))
    private void onWorldTick(BooleanSupplier shouldKeepTicking, CallbackInfo ci) {
        MorphManager.tickMorphedPlayers((class_3218) (Object) this);
    }
}
