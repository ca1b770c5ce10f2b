// Stand-in for Minecraft, which Maven Central does not serve.
package net.minecraft.commands;

public interface CommandBuildContext {}
