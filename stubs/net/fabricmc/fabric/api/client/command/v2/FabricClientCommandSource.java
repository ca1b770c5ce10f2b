// Stand-in for Fabric (not on Maven Central).
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {}
