// Stand-in: Minecraft's ServerWorld; particles are printed.
package net.minecraft;

import java.util.UUID;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
    private final class_2995 scoreboard = new class_2995();

    public class_3218() { super(false); }
    public class_2995 method_14170() { return scoreboard; }
    public class_1297 method_14190(UUID uuid) { return entities.get(uuid); }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        System.out.printf("[particles] %d %s at (%.2f, %.2f, %.2f)%n", count, particle, x, y, z);
        return count;
    }

    // The world tick: the stand-in's entities have no AI or physics.
    public void method_18765(BooleanSupplier shouldKeepTicking) { }
}
