// Stand-in: Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    public final class_1291 type;
    public final boolean showParticles, showIcon;

    /**
     * Ignores duration, amplifier and ambient, which Minecraft stores.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }
}
