// Minecraft stand-in.
package net.minecraft.network.chat;

public interface Component {
    /**
     * Minecraft's literal gives a styled MutableComponent; this holds only text.
     */
    static Component literal(String text) { return () -> text; }

    String getString();
}
