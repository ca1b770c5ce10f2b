// Stand-in for Minecraft (not on Maven Central).
package net.minecraft.commands;

public interface CommandBuildContext {}
