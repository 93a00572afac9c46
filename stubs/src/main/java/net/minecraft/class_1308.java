// Stand-in: Minecraft's MobEntity.
package net.minecraft;

public class class_1308 extends class_1309 {
    public boolean aiDisabled;

    public class_1308(class_1299<?> type, class_1937 world) { super(type, world); }
    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }
}
