// Brigadier stand-in. Here a builder is its own tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private final String name;
    private final ArgumentType<?> type; // null: a literal
    SuggestionProvider<S> provider;
    private Command<S> command;

    ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public Command<S> getCommand() { return command; }

    /** The node below this one where {@code input} ends, the first that takes it; null when none does. */
    public ArgumentBuilder<S, ?> find(String input, Map<String, String> args) {
        for (ArgumentBuilder<S, ?> node : arguments) {
            int n = node.type != null ? node.type.length(input) : input.split(" ")[0].equals(node.name) ? node.name.length() : 0;
            if (node.type != null) args.put(node.name, input.substring(0, n));
            ArgumentBuilder<S, ?> found = n == 0 ? null : n == input.length() ? node : node.find(input.substring(n + 1), args);
            if (found != null) return found;
        }
        return null;
    }

    /** Offers the children's completions of the word in {@code builder}. */
    public void suggest(SuggestionsBuilder builder, CommandContext<S> context) {
        for (ArgumentBuilder<S, ?> node : arguments) {
            if (node.provider != null) node.provider.getSuggestions(context, builder);
            if (node.type == null && node.name.startsWith(builder.getRemaining())) builder.suggest(node.name, null);
        }
    }
}
