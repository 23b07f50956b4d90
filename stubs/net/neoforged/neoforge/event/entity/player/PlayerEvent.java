// Stand-in for NeoForge's login and logout events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final ServerPlayer player;

    PlayerEvent(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Typed ServerPlayer here, where NeoForge's returns Player.
     */
    public ServerPlayer getEntity() {
        return player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(ServerPlayer player) {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(ServerPlayer player) {
            super(player);
        }
    }
}
