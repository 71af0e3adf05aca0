/*
 * Sends a join or leave message to other players in the same world who are within proximityRange
 * blocks, 250 by default. Each event scans the full online player list and skips the player who
 * joined or left.
 */
package com.selbemex.events;

import com.selbemex.config.ModConfig;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ProximityHandler {
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 joined = handler.field_14140;
            int range = ModConfig.get().proximityRange;
            for (class_3222 p : server.method_3760().method_14571()) {
                // The same-world test comes before the distance test, so players in other worlds
                // are never told.
                if (p != joined && p.method_51469() == joined.method_51469() && p.method_5739(joined) <= range)
                    p.method_64398(class_2561.method_43470("§e" + joined.method_5477().getString() + " joined"));
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 left = handler.field_14140;
            int range = ModConfig.get().proximityRange;
            for (class_3222 p : server.method_3760().method_14571()) {
                // The p != left test keeps the leaving player out of their own message.
                if (p != left && p.method_51469() == left.method_51469() && p.method_5739(left) <= range)
                    p.method_64398(class_2561.method_43470("§e" + left.method_5477().getString() + " left"));
            }
        });
    }
}
