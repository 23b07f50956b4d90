// Stand-in for Minecraft's dedicated server, fed console lines.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.server.players.PlayerList;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Scanner;

public class MinecraftServer {
    private final Path directory;
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel level = new ServerLevel(this);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path directory) {
        this.directory = directory;
        // The dispatcher holds no vanilla commands, unlike Minecraft's, so only commands
        // registered through this event exist.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) throws Exception {
        Class.forName(args[0]).getConstructor(IEventBus.class).newInstance(BusBuilder.builder().build());
        MinecraftServer server = new MinecraftServer(Path.of("run"));
        System.setOut(new PrintStream(System.out, true, UTF_8));
        Scanner console = new Scanner(System.in, UTF_8);
        while (console.hasNextLine()) {
            server.handleConsoleInput(console.nextLine());
        }
    }

    public void handleConsoleInput(String line) {
        int colon = line.indexOf(':');
        String text = line.substring(colon + 1).strip();
        if (line.startsWith("/")) {
            // Console commands run at level 4 and player commands always at 0 here, whatever level
            // that player would have in Minecraft.
            dispatcher.execute(line.substring(1), new CommandSourceStack(this, new Permissions(4)));
        } else if (line.startsWith("join ")) {
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(line.substring(5), level)));
        } else if (line.startsWith("leave ")) {
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(new ServerPlayer(line.substring(6), level)));
        } else if (colon > 0 && text.startsWith("/")) {
            dispatcher.execute(text.substring(1), new CommandSourceStack(this, new Permissions(0)));
        } else if (colon > 0 && !NeoForge.EVENT_BUS.post(new ServerChatEvent(new ServerPlayer(line.substring(0, colon), level), Component.literal(text))).isCanceled()) {
            playerList.broadcastSystemMessage(Component.literal("<" + line.substring(0, colon) + "> " + text), false);
        }
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Path getServerDirectory() {
        return directory;
    }
}
