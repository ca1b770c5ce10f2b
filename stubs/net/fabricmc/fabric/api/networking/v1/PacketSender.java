// Stand-in for Fabric (not on Maven Central).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
