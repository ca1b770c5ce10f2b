// Brigadier stand-in.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    int length(String rest); // taken from the start of rest, 0 for none
}
