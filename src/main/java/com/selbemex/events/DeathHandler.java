/*
 * Runs on each server-side player death: a stasis totem held in either hand cancels the death, and
 * otherwise, when the death ban is enabled, nearby players hear a sound and the dying player is
 * disconnected with the configured message once the death has gone through.
 */
package com.selbemex.events;

import com.selbemex.config.ModConfig;
import com.selbemex.items.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class DeathHandler {
    public static void register() {
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, src, amount) -> {
            // Deaths of entities that are not players always go ahead untouched.
            if (!(entity instanceof class_3222 player)) return true;

            class_1799 main = player.method_6047();
            class_1799 off = player.method_6079();
            class_1799 totem = null;

            // The `main` stack is checked first, so with totems in both hands only that one is
            // used up.
            if (main.method_31574(ModItems.TOTEM_STASIS)) totem = main;
            else if (off.method_31574(ModItems.TOTEM_STASIS)) totem = off;

            // A held stasis totem cancels the death and restores the player
            if (totem != null) {
                totem.method_7934(1);
                player.method_6033(player.method_6063());
                player.method_7344().method_7580(20);
                player.method_6012();
                player.method_64398(class_2561.method_43470("§e✦ Totem Stasis! "
                    + (int)player.method_23317() + " " + (int)player.method_23318() + " " + (int)player.method_23321()));
                return false;
            }

            ModConfig cfg = ModConfig.get();
            // With the ban off the death proceeds normally; the totem check above still runs
            // either way.
            if (!cfg.deathBanEnabled) return true;

            class_3218 sw = player.method_51469();

            if (cfg.deathBanWitherSound) {
                sw.method_18456().forEach(p -> {
                    // The distance is compared with deathSoundRange, 150 blocks by default, and
                    // the dying player also passes this test.
                    if (p.method_5739(player) <= cfg.deathSoundRange)
                        p.method_5783(class_3417.field_15136, 1f, 1f);
                });
            }

            String banMsg = cfg.deathBanMessage;

            // Disconnect shortly after the death has been processed
            Thread t = new Thread(() -> {
                // Only the 50 ms wait runs on the new thread; the kick is handed back to the
                // server thread, after this callback has returned true.
                try { Thread.sleep(50); } catch (InterruptedException ignored) {}
                sw.method_8503().execute(() ->
                    player.field_13987.method_52396(class_2561.method_43470(banMsg)));
            });
            t.setDaemon(true);
            t.start();
            return true;
        });
    }
}
