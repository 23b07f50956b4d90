// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;

public record ServerPlayer(String name, ServerLevel level) {
    public Component getName() {
        return Component.literal(name);
    }

    public Component getDisplayName() {
        // Plain name here; Minecraft adds team styling.
        return getName();
    }
}
