// Stand-in for the game's command source: here always a player, level 4 for an operator, else 0.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_9207() {
        return player;
    }

    public MinecraftServer method_9211() {
        return player.method_51469().method_8503();
    }

    /** Feedback goes to the player who ran the command. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_64398(feedback.get());
    }

    public class_12096 method_75037() {
        return new class_12096(player.operator ? 4 : 0);
    }
}
