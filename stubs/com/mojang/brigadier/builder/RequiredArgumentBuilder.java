// Stand-in for Brigadier, which Maven Central does not serve.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    public String getName() { return name; }

    public SuggestionProvider<S> getSuggestionsProvider() { return suggestionsProvider; }

    @Override
    public int length(String rest) { return type.length(rest); }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }
}
