// Stand-in for Brigadier (not on Maven Central).
package com.mojang.brigadier;

public interface Message {}
