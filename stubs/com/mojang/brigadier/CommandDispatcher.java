// Stand-in for Brigadier, which Maven Central does not serve. It parses typed lines over the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** Runs the command where the line ends; the error's cursor is 0 when no command has its first word. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, String> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = find(root, input, args);
        if (node == null || node.getCommand() == null) {
            int cursor = find(root, input.split(" ")[0], args) == null ? 0 : input.length();
            throw new CommandSyntaxException("Unknown or incomplete command", cursor);
        }
        return node.getCommand().run(new CommandContext<>(args));
    }

    /** Completes the last word: the literals that it starts, or the suggestions of the argument there. */
    @SuppressWarnings("unchecked")
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, String> args = new HashMap<>();
        ArgumentBuilder<S, ?> parent = start == 0 ? root : find(root, input.substring(0, start - 1), args);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        for (ArgumentBuilder<S, ?> child : parent == null ? List.<ArgumentBuilder<S, ?>>of() : parent.getArguments()) {
            SuggestionProvider<S> provider = child instanceof RequiredArgumentBuilder<?, ?> argument
                    ? (SuggestionProvider<S>) argument.getSuggestionsProvider() : null;
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().startsWith(builder.getRemaining())) {
                builder.suggest(literal.getLiteral(), null);
            } else if (provider != null) {
                provider.getSuggestions(new CommandContext<>(args), builder);
            }
        }
        return builder.buildFuture();
    }

    /** The node below {@code parent} where {@code input} ends, the first that takes it; null when none does. */
    private ArgumentBuilder<S, ?> find(ArgumentBuilder<S, ?> parent, String input, Map<String, String> args) {
        for (ArgumentBuilder<S, ?> node : parent.getArguments()) {
            int n = node.length(input);
            if (n == 0) continue;
            if (node instanceof RequiredArgumentBuilder<?, ?> argument) args.put(argument.getName(), input.substring(0, n));
            ArgumentBuilder<S, ?> found = n == input.length() ? node : find(node, input.substring(n + 1), args);
            if (found != null) return found;
        }
        return null;
    }
}
