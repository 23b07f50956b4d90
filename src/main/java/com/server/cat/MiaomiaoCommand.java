/*
 * Registers a /miaomiao command tree for moderators that edits settings kept in ModConfig: add
 * stores a join and a leave message, clear erases both, and toggle flips the chat meow flag. Each
 * branch that changes settings first calls ModConfig.init with the current server. Each branch
 * then replies to the sender. It returns 1 when it succeeds and 0 after printing usage.
 */
package com.server.cat;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MiaomiaoCommand {

    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // Placing 'requires' on the root blocks the whole tree, every subcommand included, for
        // sources below moderator permission.
        dispatcher.register(Commands.literal("miaomiao")
            .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_MODERATOR))
            .then(Commands.literal("add")
                .then(Commands.argument("args", StringArgumentType.greedyString())
                    .executes(ctx -> executeAdd(ctx))
                )
                .executes(ctx -> {
                    ctx.getSource().sendSuccess(() -> Component.literal("§c用法: /miaomiao add <加入消息> <退出消息>"), false);
                    return 0;
                })
            )
            .then(Commands.literal("clear")
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    ModConfig.init(source.getServer());
                    ModConfig.clearJoinMessage();
                    ModConfig.clearLeaveMessage();
                    source.sendSuccess(() -> Component.literal("§e已清除所有自定义消息"), false);
                    return 1;
                })
            )
            .then(Commands.literal("toggle")
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    ModConfig.init(source.getServer());
                    // The new state is derived from the current flag, so repeated runs alternate
                    // between on and off.
                    boolean newState = !ModConfig.isMeowEnabled();
                    ModConfig.setMeowEnabled(newState);
                    String status = newState ? "§a开启" : "§c关闭";
                    source.sendSuccess(() -> Component.literal("§e聊天加喵已切换为: " + status), false);
                    return 1;
                })
            )
        );
    }

    /**
     * Splits the greedy argument at its first space, stores the two halves through ModConfig and
     * echoes them back. Invalid input prints usage and returns 0 without changing any setting.
     */
    private static int executeAdd(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        ModConfig.init(source.getServer());
        
        String args = StringArgumentType.getString(ctx, "args");
        
        // The first word is the join message, everything after the first space is the leave message
        int spaceIndex = args.indexOf(' ');
        if (spaceIndex < 0) {
            source.sendSuccess(() -> Component.literal("§c用法: /miaomiao add <加入消息> <退出消息>"), false);
            return 0;
        }
        
        // For example, "hi see you" gives join "hi" and leave "see you", so a join message can
        // never contain a space.
        String joinMsg = args.substring(0, spaceIndex);
        // Only the leave part is trimmed: "hi   bye  " still yields "bye", while "hi   " trims to
        // empty and fails the check below.
        String leaveMsg = args.substring(spaceIndex + 1).trim();
        
        // joinMsg is empty when the text begins with a space, as in " hi bye", where spaceIndex is
        // 0.
        if (joinMsg.isEmpty() || leaveMsg.isEmpty()) {
            source.sendSuccess(() -> Component.literal("§c用法: /miaomiao add <加入消息> <退出消息>"), false);
            return 0;
        }
        
        // Both setters run only after validation has passed, so a rejected command leaves both
        // stored messages unchanged.
        ModConfig.setJoinMessage(joinMsg);
        ModConfig.setLeaveMessage(leaveMsg);
        
        source.sendSuccess(() -> Component.literal("§a已设置加入消息: §f" + joinMsg + "\n§a已设置退出消息: §f" + leaveMsg), false);
        return 1;
    }
}
