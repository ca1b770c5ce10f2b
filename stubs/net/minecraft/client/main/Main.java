// Stand-in for the Minecraft client (not on Maven Central). It starts the mod's client entrypoint from
// fabric.mod.json, joins a world and reads the chat box from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.InputStreamReader;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandsRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public final class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final Minecraft CLIENT = Minecraft.getInstance();

    private Main() {}

    public static void main(String[] args) throws Exception {
        start();
        for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) type(in.nextLine());
    }

    public static void start() throws Exception {
        for (JsonElement entrypoint : JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream(
                "/fabric.mod.json"), "UTF-8")).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        ClientCommandsRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
        CLIENT.player = new LocalPlayer(new ClientPacketListener(DISPATCHER));
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(CLIENT.getConnection(), null, CLIENT);
    }

    /** Handles a chat-box line: {@code ?/partial command}, {@code /command} or chat. */
    public static void type(String line) {
        CLIENT.execute(() -> {
            if (line.startsWith("?/")) {
                System.out.println("Suggestions: "
                        + String.join(" ", DISPATCHER.getCompletionSuggestions(line.substring(2), null).join().getList()));
            } else if (line.startsWith("/")) {
                CLIENT.getConnection().sendCommand(line.substring(1));
            } else {
                CLIENT.getConnection().sendChat(line);
            }
        });
    }
}
