/*
 * Loads the config from the Fabric config folder and builds the Translator from it. Both are kept
 * in static fields that ChatHandler and the command reach through the package accessors, so
 * onInitializeClient must run before any of them is used. The join hook shows the command guide on
 * the first join only, and saveConfig writes the in-memory config back to the same file.
 */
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

/** Client entrypoint: loads the config, creates the translator, registers the command and the chat hooks. */
public final class ZennoLinClient implements ClientModInitializer {

    /**
     * Each entry is appended to "/translate". The empty first entry shows the bare command, and §r
     * resets the yellow set in showGuide, so the explanation after a code is printed in the
     * default colour.
     */
    private static final String[] GUIDE = {"", " on", " off", " incoming on|off", " outgoing on|off",
        " showoriginal on|off", " mylang <code>§r: incoming goes into it", " target <code>§r: you write in it",
        " provider free|deepl|google|libre", " libreurl <url>", " key deepl|google|libre <key>", " clearcache", " help"};

    /**
     * Set once in onInitializeClient; config() and translator() return null before that.
     */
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
            // Checked on every join. Setting the flag and saving it right away keeps the guide
            // from showing again after a restart.
            if (!config.firstRunDone) {
                showGuide();
                config.firstRunDone = true;
                saveConfig();
            }
        });
        ChatHandler.register();
    }

    static TranslateConfig config() { return config; }

    static Translator translator() { return translator; }

    static void saveConfig() { config.save(configFile); }

    /** Shows {@code msg} in chat, marked as the mod's. */
    static void feedback(String msg) { show(Component.literal("[ZennoLin] " + msg)); }

    /**
     * With no player, as before joining a world, the line is dropped, so feedback sent then is
     * lost.
     */
    static void show(Component line) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) player.displayClientMessage(line, false);
    }

    static void showGuide() {
        feedback("§fChat translation. Commands:");
        for (String line : GUIDE) feedback("§e/translate" + line);
    }
}
