// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.permissions.Permissions;

import java.util.function.Supplier;

public record CommandSourceStack(MinecraftServer getServer, Permissions permissions) {
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        // broadcast is ignored here; in Minecraft, true also relays the message to operators.
        System.out.println(message.get().getString());
    }
}
