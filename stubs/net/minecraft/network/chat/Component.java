// Stand-in for Minecraft (not on Maven Central). Plain text only.
package net.minecraft.network.chat;

public interface Component {
    static Component literal(String text) { return () -> text; }

    String getString();
}
