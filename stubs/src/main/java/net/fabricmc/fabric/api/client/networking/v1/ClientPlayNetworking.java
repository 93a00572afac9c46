// Stand-in: Fabric API's ClientPlayNetworking: a packet goes in this process to the server, over the client's connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        return RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    public static void send(class_2960 channelName, class_2540 buf) {
        class_634 handler = class_310.method_1551().networkHandler;
        if (handler == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.RECEIVERS.get(channelName);
        if (receiver != null) {
            // Fabric API sends over the network; here the server receiver runs at once with a null
            // sender, then queued server tasks run.
            receiver.receive(handler.connection.server, handler.connection.field_14140, handler.connection, buf, null);
            buf.release();
            while (!handler.connection.server.tasks.isEmpty()) handler.connection.server.tasks.poll().run();
        }
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
