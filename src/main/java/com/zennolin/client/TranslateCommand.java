/*
 * Registers the client-side translate command tree with Brigadier and turns each branch into a
 * change to the shared TranslateConfig that ZennoLinClient.config() returns. Nearly every setter
 * follows the same order: change a field, save it at once through ZennoLinClient.saveConfig(),
 * then send a chat confirmation through ZennoLinClient.feedback(). A handler returns 1 when it
 * succeeds, and setProvider and setKey return 0 for an unknown provider without saving. The mylang
 * and target arguments get tab-completion from Languages.
 */
package com.zennolin.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.zennolin.config.TranslateConfig;
import com.zennolin.core.Languages;
import com.zennolin.core.providers.ProviderType;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

/**
 * Client-side {@code translate} command.
 */
final class TranslateCommand {

    /**
     * The class only holds static helpers, so it is never instantiated.
     */
    private TranslateCommand() {}

    /**
     * A bare translate prints the status. word() arguments stop at the first space, while
     * greedyString() takes the rest of the input, spaces included. For that reason the url and key
     * value arguments come last in their branches, and key reads the provider as a word before its
     * value.
     */
    static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommands.literal("translate")
                .executes(ctx -> status())
                .then(ClientCommands.literal("on").executes(ctx -> setBoth(true)))
                .then(ClientCommands.literal("off").executes(ctx -> setBoth(false)))
                .then(ClientCommands.literal("incoming")
                        .then(ClientCommands.literal("on").executes(ctx -> setIncoming(true)))
                        .then(ClientCommands.literal("off").executes(ctx -> setIncoming(false))))
                .then(ClientCommands.literal("outgoing")
                        .then(ClientCommands.literal("on").executes(ctx -> setOutgoing(true)))
                        .then(ClientCommands.literal("off").executes(ctx -> setOutgoing(false))))
                .then(ClientCommands.literal("showoriginal")
                        .then(ClientCommands.literal("on").executes(ctx -> setShowOriginal(true)))
                        .then(ClientCommands.literal("off").executes(ctx -> setShowOriginal(false))))
                .then(ClientCommands.literal("mylang")
                        .then(ClientCommands.argument("code", StringArgumentType.word())
                                .suggests((c, b) -> suggestLanguages(b))
                                .executes(ctx -> setMyLang(StringArgumentType.getString(ctx, "code")))))
                .then(ClientCommands.literal("target")
                        .then(ClientCommands.argument("code", StringArgumentType.word())
                                .suggests((c, b) -> suggestLanguages(b))
                                .executes(ctx -> setTarget(StringArgumentType.getString(ctx, "code")))))
                .then(ClientCommands.literal("provider")
                        .then(ClientCommands.argument("name", StringArgumentType.word())
                                .executes(ctx -> setProvider(StringArgumentType.getString(ctx, "name")))))
                .then(ClientCommands.literal("libreurl")
                        .then(ClientCommands.argument("url", StringArgumentType.greedyString())
                                .executes(ctx -> setLibreUrl(StringArgumentType.getString(ctx, "url")))))
                .then(ClientCommands.literal("key")
                        .then(ClientCommands.argument("provider", StringArgumentType.word())
                                .then(ClientCommands.argument("value", StringArgumentType.greedyString())
                                        .executes(ctx -> setKey(
                                                StringArgumentType.getString(ctx, "provider"),
                                                StringArgumentType.getString(ctx, "value"))))))
                .then(ClientCommands.literal("clearcache").executes(ctx -> clearCache())
                ).then(ClientCommands.literal("help").executes(ctx -> {
                    // Returns 1 so Brigadier counts the help command as a success.
                    ZennoLinClient.showGuide();
                    return 1;
                }))
        );
    }

    /** Tab-complete language codes (and names) for the mylang/target arguments. */
    private static CompletableFuture<Suggestions> suggestLanguages(SuggestionsBuilder builder) {
        // getRemaining() is the partial argument the player has typed, lowercased so matching
        // ignores case; typing "EN" is matched as "en".
        String input = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String code : Languages.codes()) {
            String name = Languages.name(code);
            // Empty input suggests every code. Otherwise a code is offered when its code or its
            // display name starts with the typed text.
            if (input.isEmpty() || code.startsWith(input)
                    || name.toLowerCase(Locale.ROOT).startsWith(input)) {
                // The code is the text that gets inserted, and the language name appears as its
                // tooltip.
                builder.suggest(code, new LiteralMessage(name));
            }
        }
        return builder.buildFuture();
    }

    /**
     * Handlers look the config up on every call instead of keeping it in a field.
     */
    private static TranslateConfig cfg() { return ZennoLinClient.config(); }

    /**
     * Shows the two directions, the provider and the show-original flag. API keys and the
     * LibreTranslate URL are not printed.
     */
    private static int status() {
        TranslateConfig c = cfg();
        ZennoLinClient.feedback("§fStatus:");
        ZennoLinClient.feedback("  outgoing: " + onOff(c.translateOutgoing)
                + "  (you ➜ §e" + c.targetLanguage + "§r)");
        ZennoLinClient.feedback("  incoming: " + onOff(c.translateIncoming)
                + "  (others ➜ §e" + c.myLanguage + "§r)");
        ZennoLinClient.feedback("  provider: §e" + c.provider);
        ZennoLinClient.feedback("  show original incoming: " + onOff(c.showOriginalIncoming));
        return 1;
    }

    /**
     * Both flags are set before the single save, so one file write covers both directions.
     */
    private static int setBoth(boolean on) {
        cfg().translateOutgoing = on;
        cfg().translateIncoming = on;
        save();
        ZennoLinClient.feedback("Translation " + onOff(on) + " (both directions).");
        return 1;
    }

    private static int setIncoming(boolean on) {
        cfg().translateIncoming = on;
        save();
        ZennoLinClient.feedback("Incoming translation " + onOff(on) + ".");
        return 1;
    }

    private static int setOutgoing(boolean on) {
        cfg().translateOutgoing = on;
        save();
        ZennoLinClient.feedback("Outgoing translation " + onOff(on) + ".");
        return 1;
    }

    private static int setShowOriginal(boolean on) {
        cfg().showOriginalIncoming = on;
        save();
        ZennoLinClient.feedback("Show original incoming line: " + onOff(on) + ".");
        return 1;
    }

    /**
     * Any single word is accepted and stored lowercased, so "DE" is saved as "de". The suggestions
     * only help with typing and do not limit what is stored.
     */
    private static int setMyLang(String code) {
        cfg().myLanguage = code.toLowerCase(Locale.ROOT);
        save();
        ZennoLinClient.feedback("Your language set to §e" + cfg().myLanguage
                + "§r (incoming will be translated into it).");
        return 1;
    }

    private static int setTarget(String code) {
        cfg().targetLanguage = code.toLowerCase(Locale.ROOT);
        save();
        ZennoLinClient.feedback("Target language set to §e" + cfg().targetLanguage
                + "§r (your messages will be sent in it).");
        return 1;
    }

    private static int setProvider(String name) {
        // Matching ignores case and accepts aliases, so "GFree" resolves to GOOGLE_FREE and
        // "LibreTranslate" to LIBRETRANSLATE. Any other name gives null.
        ProviderType type = switch (name.toLowerCase(Locale.ROOT)) {
            case "free", "googlefree", "gfree" -> ProviderType.GOOGLE_FREE;
            case "deepl" -> ProviderType.DEEPL;
            case "google" -> ProviderType.GOOGLE;
            case "libre", "libretranslate" -> ProviderType.LIBRETRANSLATE;
            default -> null;
        };
        if (type == null) {
            ZennoLinClient.feedback("§cUnknown provider '" + name
                    + "'. Use: free | deepl | google | libre");
            // Returning 0 before save() leaves both the config and the file unchanged.
            return 0;
        }
        cfg().provider = type;
        save();
        ZennoLinClient.feedback("Provider set to §e" + type + "§r.");
        return 1;
    }

    private static int setLibreUrl(String url) {
        // The greedy argument can carry stray spaces, so trim() stops them from reaching the
        // stored URL.
        cfg().libreTranslateUrl = url.trim();
        save();
        ZennoLinClient.feedback("LibreTranslate URL set to §e" + cfg().libreTranslateUrl + "§r.");
        return 1;
    }

    private static int setKey(String provider, String value) {
        // Only deepl, google and libre take keys here, so "free" falls into the default branch.
        String key = value.trim();
        switch (provider.toLowerCase(Locale.ROOT)) {
            case "deepl" -> cfg().deeplApiKey = key;
            case "google" -> cfg().googleApiKey = key;
            case "libre", "libretranslate" -> cfg().libreTranslateApiKey = key;
            default -> {
                ZennoLinClient.feedback("§cUnknown provider '" + provider
                        + "'. Use: deepl | google | libre");
                // The early return skips save(), so no key field changes for an unknown provider.
                return 0;
            }
        }
        save();
        // The confirmation echoes only the normalized provider name and never the key itself.
        ZennoLinClient.feedback("API key updated for §e"
                + provider.toLowerCase(Locale.ROOT) + "§r.");
        return 1;
    }

    private static int clearCache() {
        // Only the translator's cache is cleared, and the config is not saved because it did not
        // change.
        ZennoLinClient.translator().clearCache();
        ZennoLinClient.feedback("Translation cache cleared.");
        return 1;
    }

    /**
     * Every setter calls this right after its change, so the file on disk matches the state in
     * memory.
     */
    private static void save() { ZennoLinClient.saveConfig(); }

    /**
     * §a turns the text green, §c turns it red and §r resets the formatting, which keeps the
     * surrounding text its normal colour.
     */
    private static String onOff(boolean b) { return b ? "§aON§r" : "§cOFF§r"; }
}
