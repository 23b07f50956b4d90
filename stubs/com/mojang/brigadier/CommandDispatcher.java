// Stand-in for Brigadier's command dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        ArgumentBuilder<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        String rest = input;
        while (node != null && rest != null) {
            int space = rest.indexOf(' ');
            String word = space < 0 ? rest : rest.substring(0, space);
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                // Every argument node takes all of the remaining input, as a greedy string does in
                // Brigadier, whatever its type.
                if (child.argument) {
                    arguments.put(child.name, rest);
                    rest = null;
                } else if (child.name.equals(word)) {
                    rest = space < 0 ? null : rest.substring(space + 1);
                } else continue;
                next = child;
                break;
            }
            node = next;
        }
        // Unlike Brigadier, which throws CommandSyntaxException here, this prints a line and
        // returns 0.
        if (node == null || node.command == null) {
            System.out.println("Unknown or incomplete command");
            return 0;
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    public static class ArgumentBuilder<S> {
        final String name;
        final boolean argument;
        final List<ArgumentBuilder<S>> children = new ArrayList<>();
        Predicate<S> requirement = source -> true;
        ToIntFunction<CommandContext<S>> command;

        public ArgumentBuilder(String name, boolean argument) {
            this.name = name;
            this.argument = argument;
        }

        public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
            children.add(child);
            return this;
        }

        public ArgumentBuilder<S> requires(Predicate<S> requirement) {
            this.requirement = requirement;
            return this;
        }

        public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
            this.command = command;
            return this;
        }
    }
}
