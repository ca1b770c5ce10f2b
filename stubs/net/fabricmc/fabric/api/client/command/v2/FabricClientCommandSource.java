// Stand-in for Fabric, which Maven Central does not serve.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {}
