// Stand-in for Brigadier (not on Maven Central).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> provider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.provider = provider;
        return this;
    }

    @Override
    int take(String rest, Map<String, String> args) {
        args.put(name, rest.substring(0, type.length(rest)));
        return type.length(rest);
    }

    @Override
    void offer(SuggestionsBuilder builder, CommandContext<S> context) {
        if (provider != null) provider.getSuggestions(context, builder);
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }
}
