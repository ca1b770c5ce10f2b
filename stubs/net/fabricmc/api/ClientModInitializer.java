// Stand-in for Fabric, which Maven Central does not serve.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
