// Stand-in: Minecraft's AbstractTeam and its CollisionRule (class_271).
package net.minecraft;

public abstract class class_270 {
    public enum class_271 {
        field_1437, field_1435
    }
}
