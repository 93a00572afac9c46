// Stand-in: Minecraft's ClickableWidget; the stand-in's widgets take clicks but draw nothing.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    protected final int x, y, width, height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Takes any button; Minecraft's needs left button, active and visible.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
            return false;
        }
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) { }
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { }
}
