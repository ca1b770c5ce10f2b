// Stand-in for Minecraft, which Maven Central does not serve. One client thread runs its tasks.
package net.minecraft.client;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Executor thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Render thread");
        t.setDaemon(true);
        return t;
    });
    public LocalPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }

    public ClientPacketListener getConnection() { return player == null ? null : player.connection; }

    public void execute(Runnable task) { thread.execute(task); }
}
