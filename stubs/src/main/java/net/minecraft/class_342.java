// Stand-in: Minecraft's TextFieldWidget.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height);
    }

    public void method_47404(class_2561 placeholder) { }
    public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }

    public boolean method_25400(char chr, int modifiers) {
        // Appends any character, unlimited; Minecraft's field filters characters and caps length.
        text += chr;
        if (changedListener != null) {
            changedListener.accept(text);
        }
        return true;
    }
}
