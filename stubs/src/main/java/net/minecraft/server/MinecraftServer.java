// Stand-in: Minecraft's MinecraftServer. Tasks wait until the packet that brings them is handled.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) { tasks.add(task); }
}
