// Stand-in: Minecraft's World, with WorldView's, EntityView's and ModifiableWorld's members.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_1937 {
    public final boolean field_9236;
    public final Map<UUID, class_1297> entities = new LinkedHashMap<>();

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }
    public boolean method_8608() { return field_9236; }
    public class_1657 method_18470(UUID uuid) { return entities.get(uuid) instanceof class_1657 player ? player : null; }
    public boolean method_8649(class_1297 entity) { return entities.putIfAbsent(entity.method_5667(), entity) == null; }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Prints the sound instead of playing it to nearby players.
        System.out.printf("[sound] %s, pitch %.1f%n", sound, pitch);
    }
}
