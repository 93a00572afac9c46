// Stand-in: Minecraft's LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public final Map<class_1291, class_1293> effects = new HashMap<>();
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    public boolean noDrag;

    public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public boolean method_6092(class_1293 effect) {
        // Always stores the effect and returns true; Minecraft may refuse or merge.
        effects.put(effect.type, effect);
        return true;
    }

    public boolean method_6016(class_1291 type) { return effects.remove(type) != null; }
    public boolean method_6059(class_1291 type) { return effects.containsKey(type); }
    /**
     * An empty hand gives null, not Minecraft's empty stack.
     */
    public class_1799 method_5998(class_1268 hand) { return hands.get(hand); }
    public boolean method_24518(class_1792 item) { return hands.values().stream().anyMatch(stack -> stack.method_7909() == item); }
    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }
    public void method_35054(boolean noDrag) { this.noDrag = noDrag; }
}
