// Stand-in for Brigadier, which Maven Central does not serve.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {}
