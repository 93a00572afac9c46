// Stand-in: Minecraft's Formatting, the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054("yellow"), field_1060("green"), field_1061("red"), field_1063("dark_gray"), field_1065("gold"), field_1075("aqua"), field_1080("gray");

    private final String name;

    class_124(String name) { this.name = name; }
    public String toString() { return name; }
}
