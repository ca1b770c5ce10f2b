/*
 * Starts the client through Main.start with a local TranslationService, whose URL goes into
 * zennolin.endpoint so the providers send their requests to it. Standard output is captured so the
 * tests can read what the client shows and what it sends to the server. Each test first sets the
 * same base settings through /translate lines, then types commands and chat lines and checks the
 * output, the saved config, or the Translator's futures.
 */
package com.zennolin.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennolin.config.TranslateConfig;
import com.zennolin.core.providers.ProviderType;
import com.zennolin.core.providers.TranslationResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import translationservice.TranslationService;

/** The mod in the stand-in client, with the stand-in translation service. */
class ClientTest {

    /**
     * Holds all printed output: chat lines, and lines marked "[to server]" for what would be sent.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Path config;
    private static String service;
    private static String boot;

    @BeforeAll
    static void start() throws Exception {
        config = Files.createTempDirectory("zennolin").resolve("zennolin.json");
        // This must be set before Main.start so the mod loads and saves its config in the temp
        // folder that the tests read.
        System.setProperty("fabric.configDir", config.getParent().toString());
        // Port 0 lets the system choose a free port. The returned base URL is used both as the
        // endpoint and as the libreurl.
        service = TranslationService.start(0);
        System.setProperty("zennolin.endpoint", service);
        // Redirected before Main.start so that boot captures the first-join guide.
        System.setOut(new PrintStream(OUT, true, "UTF-8"));
        Main.start();
        boot = OUT.toString("UTF-8");
    }

    /** Types the lines into the chat box; returns what they show, once it holds {@code awaited}. */
    private static String typeUntil(String awaited, String... lines) throws Exception {
        // Cleared first, so only this call's output is returned.
        OUT.reset();
        for (String line : lines) Main.type(line);
        // Polls up to 100 × 50 ms, about 5 s, because translations finish later on another thread.
        // With "" the check passes at once.
        for (int i = 0; i < 100 && !OUT.toString("UTF-8").contains(awaited); i++) Thread.sleep(50);
        return OUT.toString("UTF-8");
    }

    private static String type(String... lines) throws Exception { return typeUntil("", lines); }

    @BeforeEach
    void reset() throws Exception {
        // Every test starts with outgoing translation on, the free provider, English as my
        // language, and originals shown. Other settings, such as keys and target, carry over from
        // earlier tests.
        type("/translate on", "/translate provider free", "/translate mylang en", "/translate showoriginal on");
    }

    @Test
    void subcommandsChangeTheConfigAndWriteItAndUnknownOnesDoNot() throws Exception {
        // "DE" is stored as "de", as checked below.
        type("/translate off", "/translate incoming on", "/translate target DE", "/translate mylang es",
                "/translate provider libretranslate", "/translate key google g", "/translate showoriginal off");
        // A snapshot taken before the rejected commands, to show they do not rewrite the file.
        byte[] saved = Files.readAllBytes(config);
        TranslateConfig c = TranslateConfig.load(config);
        assertEquals(List.of(false, true, "de", "es", ProviderType.LIBRETRANSLATE, "g", false), List.of(c.translateOutgoing,
                c.translateIncoming, c.targetLanguage, c.myLanguage, c.provider, c.googleApiKey, c.showOriginalIncoming));
        // A bad provider name is rejected both by provider and by key.
        assertTrue(type("/translate provider nope", "/translate key nope x").contains("Unknown provider"));
        assertArrayEquals(saved, Files.readAllBytes(config));
        // A line starting with "?" asks for completions of what follows instead of running it;
        // only "ru" is expected.
        assertEquals("Suggestions: ru\n", type("?/translate mylang ru"));
    }

    @Test
    void guideComesOnTheFirstJoinOnly() throws Exception {
        // The boot output held the guide, and the join saved firstRunDone as true.
        assertTrue(boot.contains("/translate help") && TranslateConfig.load(config).firstRunDone);
        OUT.reset();
        // Fires the join event again; since firstRunDone is now set, nothing is printed.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, Minecraft.getInstance());
        assertEquals("", OUT.toString("UTF-8"));
    }

    @Test
    void handEditedConfigIsMendedAndBrokenOneFallsBack() throws Exception {
        Path file = config.resolveSibling("edited.json");
        // The null fields and the blank language must load as their defaults.
        Files.writeString(file, "{\"provider\":null,\"myLanguage\":\" \",\"chatCommands\":null}");
        TranslateConfig c = TranslateConfig.load(file);
        assertEquals(List.of(ProviderType.GOOGLE_FREE, "en", List.of()), List.of(c.provider, c.myLanguage, c.chatCommands));
        // Cut-off JSON must load as the defaults, with targetLanguage "ru" and firstRunDone true,
        // and must leave the file as it was.
        Files.writeString(file, "{\"targetLanguage\":\"de\",");
        c = TranslateConfig.load(file);
        assertEquals(List.of("ru", true, "{\"targetLanguage\":\"de\","), List.of(c.targetLanguage, c.firstRunDone, Files.readString(file)));
    }

    @Test
    void eachProviderTranslatesThroughItsService() throws Exception {
        // Keys are set so requireKey passes. The libreurl ends in "/" to check that the slash is
        // stripped.
        type("/translate key deepl k:fx", "/translate key google k", "/translate libreurl " + service + "/");
        for (String provider : List.of("free", "deepl", "google", "libre")) {
            // The cache is cleared between providers so each answer really comes from the provider
            // under test.
            type("/translate provider " + provider, "/translate clearcache");
            TranslationResult r = ZennoLinClient.translator().translateAsync("Hola, amigo!", "auto", "en").get();
            // Every provider must give the same text and detect "es". The third argument names the
            // provider if the check fails.
            assertEquals(List.of("hello, friend!", "es"), List.of(r.translatedText(), r.detectedSourceLanguage()), provider);
        }
    }

    @Test
    void refusalsComeBackAsFailedFuturesWithTheServicesMessage() throws Exception {
        type("/translate libreurl " + service, "/translate key deepl k", "/translate key google k");
        for (String provider : List.of("free", "deepl", "google", "libre")) {
            type("/translate provider " + provider);
            // Target "xx" makes the service answer 400. get() wraps the TranslationException in an
            // ExecutionException, whose message includes the cause's message.
            assertTrue(assertThrows(ExecutionException.class, () -> ZennoLinClient.translator().translateAsync("hola", "auto",
                    "xx").get()).getMessage().contains("answered 400: target language not supported"), provider);
        }
    }

    @Test
    void outgoingLinesGoOutTranslatedOnceOrAsTyped() throws Exception {
        type("/translate target ru");
        // A plain line is held back and must reach the server once, translated.
        assertEquals("[to server] привет друг\n", typeUntil("[to server]", "hello friend"));
        // /shout keeps its command word; /msg, below, also keeps its recipient, and only the rest
        // is translated.
        assertEquals("[to server] /shout привет друг\n", typeUntil("[to server]", "/shout hello friend"));
        assertEquals("[to server] /msg Friend привет друг\n", typeUntil("[to server]", "/msg Friend hello friend"));
        // Each line must go out unchanged. This matches outgoing letting through short text, text
        // without letters, an ignored prefix, and an unlisted command.
        assertEquals("[to server] ok\n[to server] 1 2 3\n[to server] .hello friend\n[to server] /tp Bob hello friend\n",
                type("ok", "1 2 3", ".hello friend", "/tp Bob hello friend"));
        // With no DeepL key the translation fails. The feedback ends with "<key>", and the line
        // then goes out as typed.
        ZennoLinClient.config().deeplApiKey = "";
        assertTrue(typeUntil("[to server]", "/translate provider deepl", "hello there").endsWith("<key>\n[to server] hello there\n"));
        assertTrue(type("/translate outgoing off", "hello friend").endsWith("[to server] hello friend\n"));
    }

    @Test
    void incomingLinesAreShownTranslated() throws Exception {
        // With originals shown, the original appears at once and the translation follows under the
        // [➜ en] mark.
        assertEquals("<Pedro> hola amigo\n[➜ en] <Pedro> hello friend\n", typeUntil("➜", "<Pedro> hola amigo"));
        type("/translate showoriginal off");
        // With originals hidden, only the translation of "* bonjour" appears.
        assertEquals("[➜ en] hello\n", typeUntil("➜", "* bonjour"));
        // A line already in English is not replaced, so the hidden original is shown late.
        assertEquals("<Bob> Hello friend\n", typeUntil("<Bob>", "<Bob> Hello friend"));
        ZennoLinClient.config().deeplApiKey = "";
        // A failed translation shows the hidden original instead.
        assertTrue(typeUntil("<Ana>", "/translate provider deepl", "<Ana> hola").endsWith("\n<Ana> hola\n"));
        assertEquals("[➜ en] <Pedro> hello friend\n", typeUntil("➜", "<Pedro> hola amigo"));
    }
}
