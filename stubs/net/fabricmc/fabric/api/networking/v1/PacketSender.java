// Stand-in for Fabric, which Maven Central does not serve.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
