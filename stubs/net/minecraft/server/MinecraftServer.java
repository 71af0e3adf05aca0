// Stand-in for the game's server: one flat world, its players, the command dispatcher, and the
// server thread, which runs the queued tasks and then ticks the world, 20 times a second.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer implements Executor {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_3218 world = new class_3218(this);
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;

    /** Starts the mods, lets them register their commands, and starts the server thread. */
    public static MinecraftServer start() throws Exception {
        FabricLoader.getInstance().startMods();
        MinecraftServer server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, null, null);
        Thread thread = new Thread(server::run, "Server thread");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    private void run() {
        while (running) {
            for (Runnable task; (task = tasks.poll()) != null; ) task.run();
            world.tick();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void stop() {
        running = false;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** A player joins at x y z: JOIN fires once the player is online. */
    public class_3222 join(String name, double x, double y, double z, boolean operator) {
        class_3222 player = new class_3222(world, name, operator);
        player.method_5859(x, y, z);
        playerManager.method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, this);
        return player;
    }
}
