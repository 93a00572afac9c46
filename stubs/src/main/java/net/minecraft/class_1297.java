// Stand-in: Minecraft's Entity, with EntityLike's and Nameable's members.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    public final class_1299<?> type;
    public final class_1937 world;
    public final Set<String> tags = new LinkedHashSet<>();
    protected UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public float yaw, pitch, headYaw, bodyYaw;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean invulnerable, noGravity, silent;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public UUID method_5667() { return uuid; }
    public String method_5845() { return uuid.toString(); }
    /**
     * Custom names are not modelled: this always gives the type's name, where Minecraft prefers a
     * custom name.
     */
    public class_2561 method_5477() { return type.method_5897(); }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + type.height * heightScale; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public float method_36455() { return pitch; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_5791() { return headYaw; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public float method_43078() { return bodyYaw; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public void method_5803(boolean silent) { this.silent = silent; }
    public boolean method_5780(String tag) { return tags.add(tag); }
    /**
     * Only removes the entity from its world's map; Minecraft also marks it removed.
     */
    public void method_31472() { world.entities.remove(uuid); }
}
