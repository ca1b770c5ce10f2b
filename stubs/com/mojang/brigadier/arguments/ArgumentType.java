// Stand-in for Brigadier (not on Maven Central).
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    int length(String rest); // of the start of rest that it takes, 0 for none
}
