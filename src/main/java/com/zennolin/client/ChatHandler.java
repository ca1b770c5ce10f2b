package com.zennolin.client;

import com.zennolin.config.TranslateConfig;
import com.zennolin.core.Languages;

import java.util.Locale;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

/** Translates chat: what you send into the target language, what others send into yours. */
final class ChatHandler {

    /** Set while the mod sends a line itself: it goes out as it is. */
    private static boolean sending;

    private ChatHandler() {}

    static void register() {
        ClientSendMessageEvents.ALLOW_CHAT.register(message -> outgoing(message, false));
        ClientSendMessageEvents.ALLOW_COMMAND.register(command -> outgoing(command, true));
        ClientReceiveMessageEvents.ALLOW_CHAT.register((message, signed, sender, params, time) -> incoming(message));
        // Overlay lines are let through and never translated.
        ClientReceiveMessageEvents.ALLOW_GAME.register((message, overlay) -> overlay || incoming(message));
    }

    /** Holds back a chat line, or a listed command, to send its text translated; true lets it go out as it is. */
    private static boolean outgoing(String line, boolean command) {
        TranslateConfig c = ZennoLinClient.config();
        String word = line.split(" ")[0].toLowerCase(Locale.ROOT);
        // 0 keeps nothing (plain chat), 1 keeps the command word, 2 keeps the word and a
        // recipient, and -1 marks a command that is not listed, which then goes out as typed.
        int kept = !command ? 0 : c.chatCommands.contains(word) ? 1 : c.directedCommands.contains(word) ? 2 : -1;
        // With kept 2, "w Bob good day" splits into "w", "Bob" and "good day", so the last part is
        // the whole text however many spaces it has.
        String[] parts = line.split(" ", kept + 1); // the command word and recipient, then the text
        String text = parts[parts.length - 1];
        // A listed command with nothing after its kept words goes out untouched. The sending check
        // stops the mod's own resend from being translated a second time.
        if (kept < 0 || sending || !c.translateOutgoing || parts.length <= kept || !worthTranslating(text)
                || c.ignorePrefixes.stream().anyMatch(text.trim()::startsWith)) {
            return true;
        }
        ZennoLinClient.translator().translateAsync(text, c.myLanguage, c.targetLanguage).whenComplete((result, error) ->
                Minecraft.getInstance().execute(() -> {
                    if (error != null) ZennoLinClient.feedback("§cTranslation failed: " + error.getCause().getMessage());
                    // The typed prefix is kept exactly, spaces included. On failure the original
                    // text is sent, so the line is never lost.
                    String out = line.substring(0, line.length() - text.length()) + (error == null ? result.translatedText() : text);
                    ClientPacketListener connection = Minecraft.getInstance().getConnection();
                    // Set only around the send, so the hook that this send triggers lets the line
                    // through.
                    sending = true;
                    if (connection != null && command) connection.sendCommand(out);
                    else if (connection != null) connection.sendChat(out);
                    sending = false;
                }));
        // False holds the line back; the callback above sends it later.
        return false;
    }

    /** Translates a received line into my language; returns whether its original is shown now. */
    private static boolean incoming(Component message) {
        TranslateConfig c = ZennoLinClient.config();
        String text = message.getString();
        if (!c.translateIncoming || !worthTranslating(text)) return true;
        // Read now, because the callback must match what was returned below even if the setting
        // changes meanwhile.
        boolean shown = c.showOriginalIncoming;
        ZennoLinClient.translator().translateAsync(text, "auto", c.myLanguage).whenComplete((result, error) ->
                Minecraft.getInstance().execute(() -> {
                    // The translation is shown only when it differs from the text and, with
                    // skipIfAlreadyMyLanguage on, the detected base language is not mine. A null
                    // detection becomes "null" and so never matches.
                    if (error == null && !result.translatedText().equals(text) && !(c.skipIfAlreadyMyLanguage
                            && Languages.base(String.valueOf(result.detectedSourceLanguage())).equals(Languages.base(c.myLanguage)))) {
                        ZennoLinClient.show(Component.literal("§7[➜ " + c.myLanguage + "]§r " + result.translatedText()));
                    } else if (!shown) {
                        ZennoLinClient.show(message);
                    }
                }));
        return shown;
    }

    /** Long enough, and with a letter when {@code requireLetters} is on. */
    private static boolean worthTranslating(String text) {
        TranslateConfig c = ZennoLinClient.config();
        String t = text.trim();
        // For example, "1 2 3" has no letter and is skipped when requireLetters is on.
        return t.length() >= c.minCharsToTranslate && (!c.requireLetters || t.codePoints().anyMatch(Character::isLetter));
    }
}
