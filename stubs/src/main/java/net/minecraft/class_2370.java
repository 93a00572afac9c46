// Stand-in: Minecraft's SimpleRegistry, holding entries by id in the order they came.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    <V extends T> V add(class_2960 id, V value) {
        // A duplicate id overwrites here; Minecraft's registry throws.
        entries.put(id, value);
        ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) { return ids.get(value); }
    public T method_10223(class_2960 id) { return entries.get(id); }
    public boolean method_10250(class_2960 id) { return entries.containsKey(id); }
    public Iterator<T> iterator() { return entries.values().iterator(); }
}
