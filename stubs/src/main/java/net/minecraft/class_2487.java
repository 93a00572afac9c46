// Stand-in: Minecraft's NbtCompound.
package net.minecraft;

public class class_2487 {
}
