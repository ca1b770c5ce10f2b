package com.zennolin.client;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** The stand-in client with the mod, started once for all tests on a temporary config folder. */
final class TestClient {

    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static final Path CONFIG;
    static final String BOOT;

    static {
        try {
            CONFIG = Files.createTempDirectory("zennolin").resolve("zennolin.json");
            System.setProperty("fabric.configDir", CONFIG.getParent().toString());
            System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
            Main.start();
            BOOT = shown();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestClient() {}

    /** Types the lines into the chat box; returns what they showed at once. */
    static String type(String... lines) {
        OUT.reset();
        for (String line : lines) Main.type(line);
        return shown();
    }

    static String shown() { return OUT.toString(StandardCharsets.UTF_8); }

    /** Waits for {@code text} to be shown; returns all shown since the last {@link #type}. */
    static String await(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !shown().contains(text); i++) Thread.sleep(50);
        return shown();
    }
}
