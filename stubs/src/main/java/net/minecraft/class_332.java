// Stand-in: Minecraft's DrawContext; the renderer prints what is drawn.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) { System.out.printf("fill %d,%d to %d,%d #%08X%n", x1, y1, x2, y2, color); }

    /**
     * Ignores shadow, which Minecraft draws when true.
     */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" at %d,%d #%06X%n", text.getString(), x, y, color);
        return x + textRenderer.method_27525(text);
    }
}
