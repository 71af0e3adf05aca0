// Stand-in for the game's server player: name (and a UUID made from it, the same at every join),
// operator flag, connection, and every line the player is told (also printed as [NAME] text).
// command, use and die are what the host does for a player.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    public final List<String> told = new CopyOnWriteArrayList<>();
    public final class_1702 hunger = new class_1702();
    public final boolean operator;
    private final String name;
    private final UUID uuid;

    public class_3222(class_3218 world, String name, boolean operator) {
        super(world);
        this.name = name;
        this.operator = operator;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public class_3218 method_51469() {
        return world;
    }

    public void method_64398(class_2561 message) {
        tell(message.getString());
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        tell("sound " + sound.name());
    }

    public void tell(String line) {
        told.add(line);
        System.out.println("[" + name + "] " + line);
    }

    /** The player types a command (without its slash): the server's dispatcher runs it. */
    public void command(String line) {
        try {
            world.method_8503().dispatcher.execute(line, new class_2168(this));
        } catch (CommandSyntaxException e) {
            tell("error: " + e.getMessage());
        }
    }

    /** The player right-clicks with the main hand: UseItemCallback decides. */
    public class_1269 use() {
        return UseItemCallback.EVENT.invoker().interact(this, world, class_1268.field_5808);
    }

    /** The player takes lethal damage: health drops to 0, and ALLOW_DEATH decides whether the player dies. */
    public void die() {
        float amount = health;
        health = 0;
        if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, new class_1282(), amount)) tell("died");
    }

    @Override
    public String toString() {
        return name;
    }
}
