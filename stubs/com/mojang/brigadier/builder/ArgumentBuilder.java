// Stand-in for Brigadier (not on Maven Central). Here a builder is its own tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() { return command; }

    /** The node below this one where {@code input} ends, the first that takes it; null when none does. */
    public ArgumentBuilder<S, ?> find(String input, Map<String, String> args) {
        for (ArgumentBuilder<S, ?> node : arguments) {
            int n = node.take(input, args);
            ArgumentBuilder<S, ?> found = n == 0 ? null : n == input.length() ? node : node.find(input.substring(n + 1), args);
            if (found != null) return found;
        }
        return null;
    }

    /** Offers the children's completions of the word in {@code builder}. */
    public void suggest(SuggestionsBuilder builder, CommandContext<S> context) {
        arguments.forEach(node -> node.offer(builder, context));
    }

    /** How much of the start of {@code rest} this node takes (0: none); an argument is put in {@code args}. */
    abstract int take(String rest, Map<String, String> args);

    abstract void offer(SuggestionsBuilder builder, CommandContext<S> context);

    protected abstract T getThis();
}
