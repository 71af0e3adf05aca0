/*
 * Gives each test a fresh server and helpers that run work on its thread. onServer and run hand a
 * task to the server as an Executor and block until it finishes; join, command, look, entities and
 * await build on them. startServer deletes the config file before starting and reloads ModConfig
 * afterwards, so each test begins with defaults in memory and on disk; stopServer ends the server
 * after each test.
 */
package com.selbemex;

import static org.junit.jupiter.api.Assertions.fail;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbemex.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server as the host does (the mod itself starts once per run, from
 * fabric.mod.json) with the config at its defaults, and runs everything on the server thread.
 */
abstract class ServerTest {
    /**
     * The path is relative, so it resolves against the working directory of the test run.
     */
    static final Path CONFIG = Path.of("config", "selbemex.json");
    /**
     * The Gson tree of a fresh ModConfig holds its field defaults, and is compared with both the
     * file and the live config.
     */
    static final JsonElement DEFAULTS = new Gson().toJsonTree(new ModConfig());
    MinecraftServer server;

    @BeforeEach
    void startServer() throws Exception {
        // Deleting first means a file left by an earlier test cannot carry into this one.
        Files.deleteIfExists(CONFIG);
        server = MinecraftServer.start();
        // The mod starts only once per run, so this reload is what resets the live config for each
        // test.
        ModConfig.load();
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    <T> T onServer(Supplier<T> action) {
        // The server is the executor, so the supplier runs on its thread; join blocks and rethrows
        // a failure wrapped in CompletionException.
        return CompletableFuture.supplyAsync(action, server).join();
    }

    void run(Runnable action) {
        CompletableFuture.runAsync(action, server).join();
    }

    /** Polls on the server thread until the condition holds, for at most 20 seconds. */
    void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked on the server thread about every 20 ms, and fail ends the test
        // once 20 seconds have passed.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!onServer(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            Thread.sleep(20);
        }
    }

    class_3222 join(String name, double x, double z, boolean operator) {
        // Every player joins at height 64, which is where the tests' heights of 64, 65 and 65.62
        // come from.
        return onServer(() -> server.join(name, x, 64, z, operator));
    }

    void command(class_3222 player, String line) {
        run(() -> player.command(line));
    }

    void look(class_3222 player, float yaw, float pitch) {
        // Only yaw and pitch change; the position is passed back as it is.
        run(() -> player.method_5808(player.x, player.y, player.z, yaw, pitch));
    }

    static String last(class_3222 player) {
        // Throws if the player has been told nothing.
        return player.told.get(player.told.size() - 1);
    }

    <T extends class_1297> List<T> entities(Class<T> type) {
        // The list is built on the server thread, so it is a snapshot; isInstance also keeps
        // subclasses of the type.
        return onServer(() -> server.world.entities.stream().filter(type::isInstance).map(type::cast).toList());
    }

    static JsonObject configFile() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }
}
