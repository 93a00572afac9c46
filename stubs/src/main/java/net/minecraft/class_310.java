// Stand-in: Minecraft's MinecraftClient, with a scaled window of 854 x 480.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public class_634 networkHandler;

    public static class_310 method_1551() { return INSTANCE; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 854, 480);
        }
    }

    /**
     * Runs at once; Minecraft's client queues tasks from other threads.
     */
    public void execute(Runnable task) { task.run(); }
}
