// Stand-in: Minecraft's MinecraftServer. One thread: a task handed to it runs on it at once.
package net.minecraft.server;

import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
    public void execute(Runnable task) { task.run(); }
}
