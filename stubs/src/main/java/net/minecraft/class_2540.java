// Stand-in: Minecraft's PacketByteBuf: the bytes of one packet.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer reader;

    /**
     * The length goes as two bytes here, where Minecraft writes a VarInt.
     */
    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        written.write(bytes.length >> 8);
        written.write(bytes.length);
        written.writeBytes(bytes);
        return this;
    }

    public void release() { reader = ByteBuffer.allocate(0); }

    public String method_19772() {
        if (reader == null) {
            reader = ByteBuffer.wrap(written.toByteArray());
        }
        byte[] bytes = new byte[reader.getShort() & 0xFFFF];
        reader.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
