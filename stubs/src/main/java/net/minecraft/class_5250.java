// Stand-in: Minecraft's MutableText.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    // Filled at start from each mod's en_us.json.
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String string;
    private class_124 formatting;

    class_5250(String string) { this.string = string; }

    public class_5250 method_27692(class_124 formatting) {
        // Keeps the latest only; Minecraft merges each into the style.
        this.formatting = formatting;
        return this;
    }

    public String getString() { return string; }
    public String toString() { return formatting == null ? string : string + " (" + formatting + ")"; }
}
