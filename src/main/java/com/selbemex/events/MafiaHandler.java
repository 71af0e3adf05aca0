/*
 * Keeps one pending target per caster. When that caster uses a mafia item in the main hand on the
 * server, one item is consumed, and after mafiaDelay seconds the target is moved straight down to
 * mafiaVoidY with x and z unchanged. Targets are stored through tag and looked up by the caster's
 * UUID, and a later tag for the same caster replaces the earlier one.
 */
package com.selbemex.events;

import com.selbemex.config.ModConfig;
import com.selbemex.items.ModItems;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class MafiaHandler {
    /**
     * Maps each caster UUID to the UUID of its single current target.
     */
    private static final Map<UUID, UUID> tagged = new ConcurrentHashMap<>();

    public static void tag(UUID caster, UUID target) {
        tagged.put(caster, target);
    }

    public static void register() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
            if (hand != class_1268.field_5808) return class_1269.field_5811;

            class_1799 stack = player.method_5998(hand);
            if (!stack.method_31574(ModItems.MAFIA)) return class_1269.field_5811;

            UUID targetId = tagged.get(sp.method_5667());
            // Without a tag the item is neither used nor consumed.
            if (targetId == null) return class_1269.field_5811;

            class_3218 sw = (class_3218) world;
            class_3222 target = sw.method_8503().method_3760().method_14602(targetId);
            // A target who is not online loses the tag, so the caster has to tag again.
            if (target == null) {
                tagged.remove(sp.method_5667());
                return class_1269.field_5811;
            }

            stack.method_7934(1);
            sp.method_5783(class_3417.field_15075.comp_349(), 1f, 1f);

            // Both settings are read now, so later changes do not affect this use; with the
            // defaults the target drops to y -70 two seconds after use.
            int delaySec = ModConfig.get().mafiaDelay;
            int voidY = ModConfig.get().mafiaVoidY;

            // After the delay, drop the tagged player to the configured void height
            Thread t = new Thread(() -> {
                try { Thread.sleep(delaySec * 1000L); } catch (InterruptedException ignored) {}
                sw.method_8503().execute(() -> {
                    // A dead target is not moved. The tag is cleared either way, unless a newer tag
                    // replaced it, so each tag pays off once.
                    if (target.method_5805())
                        target.method_5859(target.method_23317(), voidY, target.method_23321());
                    tagged.remove(sp.method_5667(), targetId);
                });
            });
            t.setDaemon(true);
            t.start();

            return class_1269.field_5812;
        });
    }
}
