package com.zennolin.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennolin.config.TranslateConfig;
import com.zennolin.core.providers.ProviderType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TranslateCommandTest {

    @Test
    void subcommandsChangeTheConfigAndWriteIt() {
        TestClient.type("/translate off", "/translate incoming on", "/translate target DE", "/translate mylang es",
                "/translate provider libretranslate", "/translate key google g1", "/translate showoriginal off");
        TranslateConfig c = TranslateConfig.load(TestClient.CONFIG);
        assertEquals(List.of(false, true, "de", "es", ProviderType.LIBRETRANSLATE, "g1", false), List.of(
                c.translateOutgoing, c.translateIncoming, c.targetLanguage, c.myLanguage, c.provider, c.googleApiKey,
                c.showOriginalIncoming));
    }

    @Test
    void unknownProviderIsRefusedAndChangesNothing() throws Exception {
        byte[] before = Files.readAllBytes(TestClient.CONFIG);
        assertTrue(TestClient.type("/translate provider nope", "/translate key nope x").contains("Unknown provider"));
        assertArrayEquals(before, Files.readAllBytes(TestClient.CONFIG));
    }

    @Test
    void languageArgumentsComplete() {
        assertEquals("Suggestions: ru\n", TestClient.type("?/translate mylang ru"));
    }

    @Test
    void guideComesOnTheFirstJoinOnly() {
        assertTrue(TestClient.BOOT.contains("/translate help"));
        assertTrue(TranslateConfig.load(TestClient.CONFIG).firstRunDone);
        Minecraft client = Minecraft.getInstance();
        TestClient.type();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.getConnection(), null, client);
        assertEquals("", TestClient.shown());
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
}
