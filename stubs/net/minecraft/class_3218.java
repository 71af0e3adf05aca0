// Stand-in for the game's server world: flat ground (solid from y -64 to 63, air elsewhere), the
// server's players, and the spawned entities, which it moves each tick. It counts spawns and
// explosions by kind.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<String, Integer> spawns = new TreeMap<>();
    public final Map<String, Integer> explosions = new TreeMap<>();
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public List<class_3222> method_18456() {
        return server.method_3760().method_14571();
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        spawns.merge(entity.kind, 1, Integer::sum);
        return true;
    }

    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound.name() + " at " + new class_243(x, y, z));
    }

    public boolean method_22347(class_2338 pos) {
        return pos.method_10264() < -64 || pos.method_10264() > 63;
    }

    /** The first air block above the ground at the position's column. */
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        int y = 63;
        while (!method_22347(new class_2338(pos.method_10263(), y, pos.method_10260()))) y++;
        return new class_2338(pos.method_10263(), y, pos.method_10260());
    }

    /** One tick of the world: every entity moves, and TNT fuses count down. */
    public void tick() {
        new ArrayList<>(entities).forEach(class_1297::tick);
    }
}
