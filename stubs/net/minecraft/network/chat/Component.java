// Stand-in for Minecraft, which Maven Central does not serve. Plain text only.
package net.minecraft.network.chat;

public interface Component {
    static Component literal(String text) { return () -> text; }

    String getString();
}
