package com.zennolin.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennolin.core.providers.ProviderType;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The whole mod configuration, persisted as JSON via Gson.
 *
 * <p>API keys can be set with the in-game command
 * {@code translate key <provider> <key>}. Keys are stored in plain
 * text inside the local config file — do not share that file.
 */
public class TranslateConfig {

    /** Master switch for translating what you send. */
    public boolean translateOutgoing = true;

    /** Master switch for translating what others send. */
    public boolean translateIncoming = true;

    /** Your language: incoming text is translated INTO this. */
    public String myLanguage = "en";

    /** Language you want to WRITE in: outgoing text is translated INTO this. */
    public String targetLanguage = "ru";

    /** Active translation provider. */
    public ProviderType provider = ProviderType.GOOGLE_FREE;

    /** DeepL API key. */
    public String deeplApiKey = "";

    /** Google Cloud Translation API key. */
    public String googleApiKey = "";

    /** LibreTranslate instance base URL. */
    public String libreTranslateUrl = "https://libretranslate.com";

    /** LibreTranslate API key (for hosted instances that require one). */
    public String libreTranslateApiKey = "";

    /** When incoming is translated, also print the original line. */
    public boolean showOriginalIncoming = true;

    /** Skip translation when detected language already equals "my language". */
    public boolean skipIfAlreadyMyLanguage = true;

    /** How many translations to keep in the in-memory cache. */
    public int cacheSize = 500;

    /** First-run flag. */
    public boolean firstRunDone = false;

    /** Messages shorter than this are sent untranslated. */
    public int minCharsToTranslate = 3;

    /** Don't translate messages that contain no letters. */
    public boolean requireLetters = true;

    /** Any chat this starts with is never translated. */
    public List<String> ignorePrefixes = new ArrayList<>(List.of(".", "#"));

    /** Commands whose argument is free chat text. */
    public List<String> chatCommands = new ArrayList<>(List.of(
            "shout", "yell", "global", "g", "gc", "say", "broadcast", "bc",
            "me", "local", "l", "world", "ac", "allchat", "r", "reply"));

    /**
     * Directed commands: the first argument is the recipient nickname,
     * the rest is chat text.
     */
    public List<String> directedCommands = new ArrayList<>(List.of(
            "msg", "message", "m", "tell", "t", "whisper", "w", "pm", "dm"));

    /**
     * Pretty printing keeps the file readable for hand edits, which sanitize() then repairs.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Loads the config from {@code file}, writing a default one if missing.
     */
    public static TranslateConfig load(Path file) {
        boolean exists = Files.exists(file);
        if (exists) {
            try (Reader reader = Files.newBufferedReader(file)) {
                TranslateConfig loaded = GSON.fromJson(reader, TranslateConfig.class);
                // Gson returns null for an empty file, which then falls through to defaults. Keys
                // missing from the JSON keep their field initializers.
                if (loaded != null) {
                    loaded.sanitize();
                    return loaded;
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("[ZennoLin] Failed to read config, using defaults: "
                        + e.getMessage());
            }
        }
        TranslateConfig fresh = new TranslateConfig();
        // If a file existed but could not be used, first-run handling is not repeated. The bad
        // file is also never overwritten, because defaults are written only when no file exists.
        fresh.firstRunDone = exists;
        if (!exists) fresh.save(file);
        return fresh;
    }

    /** Writes this config to {@code file}, creating parent directories. */
    public void save(Path file) {
        try {
            // getParent() is null for a bare file name, so there is no directory to create.
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            // A failed write is only logged, and the in-memory values stay changed.
            System.err.println("[ZennoLin] Failed to save config: " + e.getMessage());
        }
    }

    /** Replaces nulls/invalid values coming from a hand-edited JSON file. */
    private void sanitize() {
        // Gson maps an unrecognised enum name in the file to null, which lands here.
        if (provider == null) provider = ProviderType.GOOGLE_FREE;
        if (myLanguage == null || myLanguage.isBlank()) myLanguage = "en";
        if (targetLanguage == null || targetLanguage.isBlank()) targetLanguage = "ru";
        if (libreTranslateUrl == null || libreTranslateUrl.isBlank()) {
            libreTranslateUrl = "https://libretranslate.com";
        }
        if (deeplApiKey == null) deeplApiKey = "";
        if (googleApiKey == null) googleApiKey = "";
        if (libreTranslateApiKey == null) libreTranslateApiKey = "";
        // Lower bounds apply, for example cacheSize 0 becomes 16 and minCharsToTranslate 0 becomes
        // 1.
        if (cacheSize < 16) cacheSize = 16;
        if (minCharsToTranslate < 1) minCharsToTranslate = 1;
        // A null prefix list gets the defaults back, but null command lists become empty, not the
        // defaults.
        if (ignorePrefixes == null) ignorePrefixes = new ArrayList<>(List.of(".", "#"));
        if (chatCommands == null) chatCommands = new ArrayList<>();
        if (directedCommands == null) directedCommands = new ArrayList<>();
    }
}
