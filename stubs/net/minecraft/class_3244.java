// Stand-in for the game's play connection of one player.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    /** Disconnects the player with the reason. */
    public void method_52396(class_2561 reason) {
        field_14140.tell("disconnected: " + reason.getString());
        leave();
    }

    /** The player leaves: DISCONNECT fires, then the server drops the player. */
    public void leave() {
        MinecraftServer server = field_14140.method_51469().method_8503();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        server.method_3760().method_14571().remove(field_14140);
    }
}
