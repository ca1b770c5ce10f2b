// Fabric stand-in.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    private ClientSendMessageEvents() {}

    /**
     * Fabric also declares modify and canceled variants of these events.
     */
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>(AllowChat.class);
    public static final Event<AllowCommand> ALLOW_COMMAND = new Event<>(AllowCommand.class);

    public interface AllowChat {
        boolean allowSendChatMessage(String message);
    }

    public interface AllowCommand {
        boolean allowSendCommandMessage(String command);
    }
}
