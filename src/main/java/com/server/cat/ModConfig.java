/*
 * Keeps the settings in one static Properties map. init points it at config/servercat.properties
 * under the server directory and reloads it, getters read memory only, and each setter writes the
 * whole map back. init must run before any setter, because save writes to the path init sets.
 */
package com.server.cat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.server.MinecraftServer;

/** The server's settings, saved in UTF-8 in its config/servercat.properties. */
public class ModConfig {
    private static final Properties SETTINGS = new Properties();
    private static Path file;

    public static void init(MinecraftServer server) {
        file = server.getServerDirectory().resolve("config/servercat.properties");
        // Clearing first means a later init for another server drops the earlier server's keys;
        // with no file, every setting reads as its default.
        SETTINGS.clear();
        if (Files.exists(file)) {
            try (var reader = Files.newBufferedReader(file)) {
                SETTINGS.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static boolean isMeowEnabled() {
        // A missing key reads as true; any stored text other than true, in any letter case, reads
        // as false.
        return Boolean.parseBoolean(SETTINGS.getProperty("meowEnabled", "true"));
    }

    public static void setMeowEnabled(boolean enabled) {
        save("meowEnabled", String.valueOf(enabled));
    }

    public static String getJoinMessage() {
        // Null when never set, but an empty string after clearJoinMessage, since clearing stores
        // "" rather than removing the key.
        return SETTINGS.getProperty("joinMessage");
    }

    public static void setJoinMessage(String message) {
        save("joinMessage", message);
    }

    public static void clearJoinMessage() {
        save("joinMessage", "");
    }

    public static String getLeaveMessage() {
        return SETTINGS.getProperty("leaveMessage");
    }

    public static void setLeaveMessage(String message) {
        save("leaveMessage", message);
    }

    public static void clearLeaveMessage() {
        save("leaveMessage", "");
    }

    private static void save(String key, String value) {
        // The map changes before the write, so if writing throws, the new value still holds in
        // memory.
        SETTINGS.setProperty(key, value);
        try {
            Files.createDirectories(file.getParent());
            try (var writer = Files.newBufferedWriter(file)) {
                SETTINGS.store(writer, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
