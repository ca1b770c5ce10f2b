// Fabric stand-in.
package net.fabricmc.fabric.api.networking.v1;

/**
 * Empty here, unlike Fabric's PacketSender, which sends packets.
 */
public interface PacketSender {}
