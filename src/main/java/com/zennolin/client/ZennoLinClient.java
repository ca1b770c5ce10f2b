package com.zennolin.client;

import com.zennolin.config.TranslateConfig;
import com.zennolin.core.Translator;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandsRegistrationCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/** Client entrypoint: loads the config, creates the translator and registers the command. */
public final class ZennoLinClient implements ClientModInitializer {

    private static final String[] GUIDE = {
        "§e/translate§r: status", "§e/translate on§r, §eoff§r: both directions", "§e/translate incoming on|off",
        "§e/translate outgoing on|off", "§e/translate showoriginal on|off§r: also the original incoming line",
        "§e/translate mylang <code>§r: incoming goes into it", "§e/translate target <code>§r: you write in it",
        "§e/translate provider free|deepl|google|libre", "§e/translate libreurl <url>",
        "§e/translate key deepl|google|libre <key>", "§e/translate clearcache", "§e/translate help",
    };

    private static Path configFile;
    private static TranslateConfig config;
    private static Translator translator;

    @Override
    public void onInitializeClient() {
        configFile = FabricLoader.getInstance().getConfigDir().resolve("zennolin.json");
        config = TranslateConfig.load(configFile);
        translator = new Translator(config);
        ClientCommandsRegistrationCallback.EVENT.register((dispatcher, context) -> TranslateCommand.register(dispatcher));
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (!config.firstRunDone) {
                showGuide();
                config.firstRunDone = true;
                saveConfig();
            }
        });
    }

    /** The loaded config. */
    static TranslateConfig config() { return config; }

    /** The translator built on the config. */
    static Translator translator() { return translator; }

    /** Writes the config back to its file. */
    static void saveConfig() { config.save(configFile); }

    /** Shows {@code msg} in chat, marked as the mod's. */
    static void feedback(String msg) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            player.displayClientMessage(Component.literal("[ZennoLin] " + msg), false);
        }
    }

    /** Shows the list of {@code /translate} subcommands. */
    static void showGuide() {
        feedback("§fChat translation. Commands:");
        for (String line : GUIDE) {
            feedback(line);
        }
    }
}
