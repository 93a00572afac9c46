// Stand-in: Minecraft's Text; a translatable text resolves from the mods' en_us.json, else shows its key.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String string) { return new class_5250(string); }
    static class_5250 method_43471(String key) { return new class_5250(class_5250.LANGUAGE.getOrDefault(key, key)); }
}
