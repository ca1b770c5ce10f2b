// Stand-in for Brigadier, which Maven Central does not serve.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    int length(String rest); // of the start of rest that it takes, 0 for none
}
