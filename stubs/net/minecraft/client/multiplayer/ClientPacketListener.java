// Minecraft stand-in. What goes to the server is printed.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

public class ClientPacketListener {
    public final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();

    public void sendCommand(String command) {
        if (!ClientSendMessageEvents.ALLOW_COMMAND.invoker().allowSendCommandMessage(command)) return;
        try {
            // Runs with a null source, where Fabric passes a FabricClientCommandSource; an unknown
            // command is printed, not sent.
            clientCommands.execute(command, null);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getCursor() == 0 ? "[to server] /" + command : e.getMessage());
        }
    }

    public void sendChat(String message) {
        if (ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage(message)) System.out.println("[to server] " + message);
    }
}
