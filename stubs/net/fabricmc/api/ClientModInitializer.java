// Stand-in for Fabric (not on Maven Central).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
