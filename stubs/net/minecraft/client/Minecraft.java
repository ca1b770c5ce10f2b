// Minecraft stand-in. Tasks run one at a time.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }

    public ClientPacketListener getConnection() { return player == null ? null : player.connection; }

    /**
     * Runs the task at once; Minecraft queues calls from other threads.
     */
    public synchronized void execute(Runnable task) { task.run(); }
}
