// Stand-in for Brigadier, which Maven Central does not serve.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public String getLiteral() { return literal; }

    @Override
    public int length(String rest) { return rest.split(" ", 2)[0].equals(literal) ? literal.length() : 0; }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }
}
