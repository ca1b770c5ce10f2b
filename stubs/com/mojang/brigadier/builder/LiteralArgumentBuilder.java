// Stand-in for Brigadier (not on Maven Central).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    @Override
    int take(String rest, Map<String, String> args) { return rest.split(" ")[0].equals(literal) ? literal.length() : 0; }

    @Override
    void offer(SuggestionsBuilder builder, CommandContext<S> context) {
        if (literal.startsWith(builder.getRemaining())) builder.suggest(literal, null);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }
}
