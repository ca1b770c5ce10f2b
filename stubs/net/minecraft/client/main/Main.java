// Minecraft client stand-in: starts the mod from fabric.mod.json, joins a world, reads chat lines from stdin.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.InputStreamReader;
import java.time.Instant;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandsRegistrationCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;

public final class Main {
    private static final Minecraft CLIENT = Minecraft.getInstance();

    private Main() {}

    public static void main(String[] args) throws Exception {
        start();
        for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) type(in.nextLine());
    }

    public static void start() throws Exception {
        // Only class-name entrypoints work here; Fabric also accepts Class::member references.
        for (JsonElement entrypoint : JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream(
                "/fabric.mod.json"), "UTF-8")).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        CLIENT.player = new LocalPlayer(new ClientPacketListener());
        // Fabric passes a real CommandBuildContext to this callback; this stub passes null.
        ClientCommandsRegistrationCallback.EVENT.invoker().register(CLIENT.getConnection().clientCommands, null);
        // PacketSender is null here, unlike Fabric.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(CLIENT.getConnection(), null, CLIENT);
    }

    /** {@code ?/partial command}, {@code /command}, chat, or a server's {@code <Name> text} or {@code * text}. */
    public static void type(String line) {
        CLIENT.execute(() -> {
            String name = line.startsWith("<") && line.contains("> ") ? line.substring(1, line.indexOf("> ")) : null;
            Component message = Component.literal(line.startsWith("* ") ? line.substring(2) : line);
            if (line.startsWith("?/")) {
                System.out.println("Suggestions: " + String.join(" ", CLIENT.getConnection().clientCommands
                        .getCompletionSuggestions(line.substring(2), null).join().getList()));
            } else if (line.startsWith("/")) {
                CLIENT.getConnection().sendCommand(line.substring(1));
            } else if (name == null && !line.startsWith("* ")) {
                CLIENT.getConnection().sendChat(line);
            } else if (name != null ? ClientReceiveMessageEvents.ALLOW_CHAT.invoker().allowReceiveChatMessage(message, null,
                    new GameProfile(name), new ChatType.Bound(Component.literal(name)), Instant.now())
                    : ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(message, false)) {
                CLIENT.player.displayClientMessage(message, false);
            }
        });
    }
}
