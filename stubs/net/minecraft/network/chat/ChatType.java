// Minecraft stand-in.
package net.minecraft.network.chat;

public interface ChatType {
    /**
     * Minecraft's Bound also holds the chat type and target.
     */
    record Bound(Component name) {}
}
