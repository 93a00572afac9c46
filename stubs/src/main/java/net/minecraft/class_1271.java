// Stand-in: Minecraft's TypedActionResult.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;

    /**
     * The value is dropped; Minecraft keeps it.
     */
    public class_1271(class_1269 result, T value) {
        this.result = result;
    }

    public static <T> class_1271<T> method_29237(T data, boolean swingHand) {
        return new class_1271<>(swingHand ? class_1269.field_5812 : class_1269.field_21466, data);
    }

    public class_1269 method_5467() { return result; }
}
