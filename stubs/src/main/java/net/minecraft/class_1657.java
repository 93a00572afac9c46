// Stand-in: Minecraft's PlayerEntity; messages to it are printed.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final String name;
    private final class_1656 abilities = new class_1656();

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.uuid = uuid;
        this.name = name;
    }

    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_1656 method_31549() { return abilities; }
    /**
     * Prints the text where Minecraft would show it to the player in chat or action bar.
     */
    public void method_7353(class_2561 message, boolean overlay) { System.out.println(name + (overlay ? " [action bar] " : " [chat] ") + message); }
    public void method_7355() { System.out.println(name + " [abilities] flying: " + abilities.field_7479); }
}
