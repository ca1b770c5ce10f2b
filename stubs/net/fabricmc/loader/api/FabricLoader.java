// Fabric stand-in. The config folder is run/config, or the system property fabric.configDir.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() { return () -> Path.of(System.getProperty("fabric.configDir", "run/config")); }

    Path getConfigDir();
}
