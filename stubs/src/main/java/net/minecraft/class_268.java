// Stand-in: Minecraft's Team.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 extends class_270 {
    final String name;
    final Set<String> players = new LinkedHashSet<>();
    private class_270.class_271 collisionRule = class_270.class_271.field_1437;

    class_268(String name) { this.name = name; }
    /**
     * Only stores the rule; Minecraft also notifies the scoreboard.
     */
    public void method_1145(class_270.class_271 collisionRule) { this.collisionRule = collisionRule; }
    public class_270.class_271 method_1203() { return collisionRule; }
    public Collection<String> method_1204() { return players; }
}
