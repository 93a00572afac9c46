// Stand-in: Minecraft's ServerScoreboard.
package net.minecraft;

public class class_2995 extends class_269 {
}
