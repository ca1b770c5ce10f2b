// Brigadier stand-in.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Holds strings, not Suggestion objects.
 */
public record Suggestions(List<String> getList) {}
