// Fabric stand-in.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandBuildContext;

public interface ClientCommandsRegistrationCallback {
    Event<ClientCommandsRegistrationCallback> EVENT = new Event<>(ClientCommandsRegistrationCallback.class);

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, CommandBuildContext context);
}
