// Stand-in for Brigadier (not on Maven Central).
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {}
