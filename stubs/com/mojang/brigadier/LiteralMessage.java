// Stand-in for Brigadier (not on Maven Central).
package com.mojang.brigadier;

public record LiteralMessage(String text) implements Message {}
