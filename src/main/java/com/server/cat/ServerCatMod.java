/*
 * Entry point that attaches chat, login and logout listeners and the /miaomiao registration to the
 * NeoForge game event bus. Each chat line is rebuilt as "<name> text", passed through
 * PunctuationHelper.addMiao while the ModConfig meow flag is on, and broadcast as a system
 * message. The original chat event is then cancelled. On login and logout the stored join or leave
 * message is read from ModConfig and, if it is non-empty, broadcast after the player's name.
 */
package com.server.cat;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(ServerCatMod.MOD_ID)
public class ServerCatMod {
    public static final String MOD_ID = "servercat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public ServerCatMod(IEventBus modBus) {
        LOGGER.info("Server Cat mod loaded! Meow~");
        // These listeners go on NeoForge.EVENT_BUS rather than the modBus parameter, which stays
        // unused here.
        NeoForge.EVENT_BUS.addListener(this::onServerChat);
        NeoForge.EVENT_BUS.addListener(this::onPlayerJoin);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLeave);
        NeoForge.EVENT_BUS.addListener(MiaomiaoCommand::register);
    }

    private void onServerChat(ServerChatEvent event) {
        String original = event.getMessage().getString();
        // Empty text and text starting with "/" return early, so normal chat handling proceeds for
        // them.
        if (original == null || original.isEmpty() || original.startsWith("/")) return;

        String modified;
        if (ModConfig.isMeowEnabled()) {
            modified = PunctuationHelper.addMiao(original);
        } else {
            modified = original;
        }

        ServerPlayer player = event.getPlayer();
        MinecraftServer server = player.level().getServer();
        
        // Falls back to the plain name when getDisplayName returns null.
        Component displayName = player.getDisplayName() != null ? player.getDisplayName() : player.getName();
        MutableComponent chatMessage = Component.literal("<").append(displayName).append("> ").append(Component.literal(modified));
        
        // Broadcast the rewritten message ourselves and suppress the original chat message
        server.getPlayerList().broadcastSystemMessage(chatMessage, false);
        event.setCanceled(true);
    }

    private void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();
        MinecraftServer server = player.level().getServer();
        // ModConfig is initialised with this server before the join message is read.
        ModConfig.init(server);

        String joinMsg = ModConfig.getJoinMessage();
        if (joinMsg != null && !joinMsg.isEmpty()) {
            // The message is appended straight after the name with no separator, so "Steve" with "
            // joined" shows as "Steve joined". The § codes colour the name green and the message
            // yellow.
            MutableComponent joinMessage = Component.literal("§a" + player.getDisplayName().getString()).append("§e" + joinMsg);
            server.getPlayerList().broadcastSystemMessage(joinMessage, false);
        }
    }

    private void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();
        MinecraftServer server = player.level().getServer();
        ModConfig.init(server);

        String leaveMsg = ModConfig.getLeaveMessage();
        if (leaveMsg != null && !leaveMsg.isEmpty()) {
            // Uses the same layout and colours as the join line, with the stored leave message.
            MutableComponent leaveMessage = Component.literal("§a" + player.getDisplayName().getString()).append("§e" + leaveMsg);
            server.getPlayerList().broadcastSystemMessage(leaveMessage, false);
        }
    }
}
