// Stand-in for Minecraft (not on Maven Central). What goes to the server is printed.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

public class ClientPacketListener {
    private final CommandDispatcher<FabricClientCommandSource> clientCommands;

    public ClientPacketListener(CommandDispatcher<FabricClientCommandSource> clientCommands) {
        this.clientCommands = clientCommands;
    }

    public void sendCommand(String command) {
        try {
            clientCommands.execute(command, null);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getCursor() == 0 ? "[to server] /" + command : e.getMessage() + ": " + command);
        }
    }

    public void sendChat(String message) { System.out.println("[to server] " + message); }
}
