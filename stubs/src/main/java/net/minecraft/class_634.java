// Stand-in: Minecraft's ClientPlayNetworkHandler, the client's end, joined to the server's in one process.
package net.minecraft;

public class class_634 {
    public final class_3244 connection;

    public class_634(class_3244 connection) { this.connection = connection; }
}
