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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import translationservice.TranslationService;

/** The mod in the stand-in client, with the stand-in translation service, started once for all tests. */
class ClientTest {

    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final Path CONFIG;
    private static final String SERVICE;
    private static final String BOOT;

    static {
        try {
            CONFIG = Files.createTempDirectory("zennolin").resolve("zennolin.json");
            System.setProperty("fabric.configDir", CONFIG.getParent().toString());
            SERVICE = TranslationService.start(0);
            System.setProperty("zennolin.endpoint", SERVICE);
            System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
            Main.start();
            BOOT = shown();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Types the lines into the chat box; returns what they showed at once. */
    private static String type(String... lines) {
        OUT.reset();
        for (String line : lines) Main.type(line);
        return shown();
    }

    private static String shown() { return OUT.toString(StandardCharsets.UTF_8); }

    // /translate

    @Test
    void subcommandsChangeTheConfigAndWriteIt() {
        type("/translate off", "/translate incoming on", "/translate target DE", "/translate mylang es",
                "/translate provider libretranslate", "/translate key google g1", "/translate showoriginal off");
        TranslateConfig c = TranslateConfig.load(CONFIG);
        assertEquals(List.of(false, true, "de", "es", ProviderType.LIBRETRANSLATE, "g1", false), List.of(
                c.translateOutgoing, c.translateIncoming, c.targetLanguage, c.myLanguage, c.provider, c.googleApiKey,
                c.showOriginalIncoming));
    }

    @Test
    void unknownProviderIsRefusedAndChangesNothing() throws Exception {
        byte[] before = Files.readAllBytes(CONFIG);
        assertTrue(type("/translate provider nope", "/translate key nope x").contains("Unknown provider"));
        assertArrayEquals(before, Files.readAllBytes(CONFIG));
    }

    @Test
    void languageArgumentsComplete() {
        assertEquals("Suggestions: ru\n", type("?/translate mylang ru"));
    }

    @Test
    void guideComesOnTheFirstJoinOnly() {
        assertTrue(BOOT.contains("/translate help") && TranslateConfig.load(CONFIG).firstRunDone);
        Minecraft client = Minecraft.getInstance();
        type();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.getConnection(), null, client);
        assertEquals("", shown());
    }

    @Test
    void handEditedConfigIsMendedAndBrokenOneFallsBack(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("zennolin.json");
        Files.writeString(file, "{\"provider\":null,\"myLanguage\":\" \",\"chatCommands\":null}");
        TranslateConfig mended = TranslateConfig.load(file);
        assertEquals(List.of(ProviderType.GOOGLE_FREE, "en", List.of()),
                List.of(mended.provider, mended.myLanguage, mended.chatCommands));
        Files.writeString(file, "{\"targetLanguage\":\"de\",");
        assertEquals("ru", TranslateConfig.load(file).targetLanguage);
    }

    // providers

    @Test
    void eachProviderTranslatesThroughItsService() throws Exception {
        type("/translate key deepl k:fx", "/translate key google k", "/translate libreurl " + SERVICE + "/");
        for (String provider : List.of("free", "deepl", "google", "libre")) {
            type("/translate provider " + provider, "/translate clearcache");
            TranslationResult auto = ZennoLinClient.translator().translateAsync("Hola, amigo!", "auto", "en").get();
            TranslationResult given = ZennoLinClient.translator().translateAsync("gut", "de", "fr").get();
            assertEquals(List.of("hello, friend!", "es", "bon"),
                    List.of(auto.translatedText(), auto.detectedSourceLanguage(), given.translatedText()), provider);
        }
    }

    @Test
    void refusalsComeBackAsFailedFuturesWithTheServicesMessage() {
        type("/translate libreurl " + SERVICE);
        ZennoLinClient.config().deeplApiKey = "";
        assertTrue(failure("deepl", "en").contains("/translate key deepl <key>"));
        type("/translate key deepl k");
        for (String provider : List.of("free", "deepl", "libre")) {
            assertTrue(failure(provider, "xx").contains("answered 400: target language not supported"), provider);
        }
    }

    private static String failure(String provider, String target) {
        type("/translate provider " + provider);
        return assertThrows(ExecutionException.class,
                () -> ZennoLinClient.translator().translateAsync("hola", "auto", target).get()).getCause().getMessage();
    }
}
