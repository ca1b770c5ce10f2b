// Brigadier stand-in.
package com.mojang.brigadier;

/**
 * Has no getString, unlike Brigadier's.
 */
public record LiteralMessage(String text) implements Message {}
