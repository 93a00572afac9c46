// Stand-in: Minecraft's EntityType, with the types the stand-in knows in their game spawn groups.
package net.minecraft;

import static net.minecraft.class_1311.*;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public class class_1299<T extends class_1297> {
    static final class_2370<class_1299<?>> REGISTRY = new class_2370<>();
    public static final class_1299<class_1308> field_6116, field_6147, field_6077;
    public static final class_1299<class_1657> field_6097;

    static {
        // Only these twelve types are registered here; Minecraft registers every entity type.
        register("armor_stand", field_17715, "Armor Stand", 1.975F, class_1309::new);
        register("axolotl", field_34447, "Axolotl", 0.42F, class_1308::new);
        register("bat", field_6303, "Bat", 0.9F, class_1308::new);
        register("cod", field_24460, "Cod", 0.3F, class_1308::new);
        field_6116 = register("ender_dragon", field_6302, "Ender Dragon", 8.0F, class_1308::new);
        register("glow_squid", field_30092, "Glow Squid", 0.8F, class_1308::new);
        field_6147 = register("iron_golem", field_17715, "Iron Golem", 2.7F, class_1308::new);
        register("pig", field_6294, "Pig", 0.9F, class_1308::new);
        field_6097 = register("player", field_17715, "Player", 1.8F, null);
        register("squid", field_6300, "Squid", 0.8F, class_1308::new);
        field_6077 = register("villager", field_17715, "Villager", 1.95F, class_1308::new);
        register("zombie", field_6302, "Zombie", 1.95F, class_1308::new);
    }

    private final class_1311 spawnGroup;
    private final String name;
    final float height;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(class_1311 spawnGroup, String name, float height, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.spawnGroup = spawnGroup;
        this.name = name;
        this.height = height;
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1311 group, String name, float height, BiFunction<class_1299<T>, class_1937, T> factory) {
        return REGISTRY.add(new class_2960("minecraft", id), new class_1299<>(group, name, height, factory));
    }

    // The player type creates nothing, as in the game.
    public T method_5888(class_3218 world, class_2487 itemNbt, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        if (factory == null) {
            return null;
        }
        // Unlike Minecraft, this ignores the item NBT, afterConsumer, reason and both alignment
        // flags, and only centres the entity on the block's x and z.
        T entity = factory.apply(this, world);
        entity.method_5814(pos.x + 0.5, pos.y, pos.z + 0.5);
        return entity;
    }

    public class_1311 method_5891() { return spawnGroup; }
    public class_2561 method_5897() { return class_2561.method_43470(name); }
}
