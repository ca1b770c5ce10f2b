// Fabric stand-in.
package net.fabricmc.fabric.api.client.command.v2;

/**
 * Empty here; Fabric's declares feedback and client methods.
 */
public interface FabricClientCommandSource {}
