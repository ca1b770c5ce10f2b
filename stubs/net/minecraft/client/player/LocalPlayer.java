// Minecraft stand-in. Chat is standard output.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientPacketListener connection) { this.connection = connection; }

    public void displayClientMessage(Component message, boolean overlay) {
        // Prints instead of adding to the chat HUD.
        System.out.println(message.getString().replaceAll("§.", ""));
    }
}
