// Brigadier stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** The error's cursor is 0 when no command has the line's first word. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, String> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = root.find(input, args);
        if (node == null || node.getCommand() == null) {
            // Brigadier's cursor is a character position in the input; here it is only 0 or 1.
            throw new CommandSyntaxException("Unknown or incomplete command", root.find(input.split(" ")[0], args) == null ? 0 : 1);
        }
        return node.getCommand().run(new CommandContext<>(args));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, String> args = new HashMap<>();
        ArgumentBuilder<S, ?> parent = start == 0 ? root : root.find(input.substring(0, start - 1), args);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        if (parent != null) parent.suggest(builder, new CommandContext<>(args));
        return builder.buildFuture();
    }
}
