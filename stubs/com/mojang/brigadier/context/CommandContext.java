// Brigadier stand-in.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(Map<String, String> arguments) {
    /**
     * A missing argument gives null here; Brigadier throws.
     */
    public <V> V getArgument(String name, Class<V> clazz) { return clazz.cast(arguments.get(name)); }
}
