// Stand-in for Brigadier, which Maven Central does not serve.
package com.mojang.brigadier;

public record LiteralMessage(String text) implements Message {}
