// Stand-in: Minecraft's ParticleTypes.
package net.minecraft;

public class class_2398 {
    /**
     * Only these two exist.
     */
    public static final class_2400 field_11207 = new class_2400("minecraft:end_rod");
    public static final class_2400 field_11220 = new class_2400("minecraft:totem_of_undying");
}
