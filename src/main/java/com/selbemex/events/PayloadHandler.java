/*
 * Turns main-hand use of several custom items on the server into effects at the player or at the
 * point they look at: a falling TNT that bursts into a formation, a column of instant TNT, a pack
 * of wolves, immediate or delayed teleports, a spread of arrows, and an effect on nearby players.
 * Each handled item loses one from its stack, with a sound, through consume. Delayed effects sleep
 * on a daemon thread and then pass their world changes to the server thread through execute.
 * getTargetPos supplies the aim point for the nuke, the column and both teleports.
 */
package com.selbemex.events;

import com.selbemex.config.ModConfig;
import com.selbemex.items.ModItems;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1541;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class PayloadHandler {
    public static void register() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
            if (hand != class_1268.field_5808) return class_1269.field_5811;

            class_1799 stack = player.method_5998(hand);
            // Empty stacks are passed over before any item comparison.
            if (stack.method_7960()) return class_1269.field_5811;

            class_3218 sw = (class_3218) world;

            // Each handled branch consumes the item and returns class_1269.field_5812, while
            // unmatched items reach the final class_1269.field_5811.
            if (stack.method_31574(ModItems.NUKE_SHOT)) {
                nukePayload(sp, sw, ModConfig.get().nukeRings); consume(sp, stack); return class_1269.field_5812;
            } else if (stack.method_31574(ModItems.STAB_SHOT)) {
                stabPayload(sp, sw); consume(sp, stack); return class_1269.field_5812;
            } else if (stack.method_31574(ModItems.WOLF_PAYLOAD)) {
                wolfPayload(sp, sw, ModConfig.get().wolfAmount); consume(sp, stack); return class_1269.field_5812;
            } else if (stack.method_31574(ModItems.STASIS)) {
                class_243 target = getTargetPos(sp, 500);
                // The teleport is immediate, to the last air point before the first solid one up to
                // 500 blocks along the look direction.
                sp.method_5859(target.field_1352, target.field_1351, target.field_1350); consume(sp, stack); return class_1269.field_5812;
            } else if (stack.method_31574(ModItems.RAILGUN)) {
                railgunPayload(sp, sw); consume(sp, stack); return class_1269.field_5812;
            } else if (stack.method_31574(ModItems.DARKNESS)) {
                darknessPayload(sp, sw, ModConfig.get().darknessDuration, ModConfig.get().darknessRange);
                consume(sp, stack); return class_1269.field_5812;
            } else if (stack.method_31574(ModItems.PEARL_CANNON)) {
                // The aim point is fixed now, but the teleport happens delaySec seconds later, 7
                // by default; the item is consumed at once.
                class_243 target = getTargetPos(sp, 500);
                int delaySec = ModConfig.get().pearlCannonDelay;
                sp.method_64398(class_2561.method_43470("§bPearl Cannon: teleporting in §f" + delaySec + "§b seconds..."));
                Thread thread = new Thread(() -> {
                    try { Thread.sleep(delaySec * 1000L); } catch (InterruptedException ignored) {}
                    sw.method_8503().execute(() -> sp.method_5859(target.field_1352, target.field_1351, target.field_1350));
                });
                thread.setDaemon(true);
                thread.start();
                consume(sp, stack);
                return class_1269.field_5812;
            } else if (stack.method_31574(ModItems.MAFIA)) {
                // The mafia item gets the same result as an unmatched item and is not consumed
                // here, leaving it to MafiaHandler's own use callback.
                return class_1269.field_5811;
            }

            return class_1269.field_5811;
        });
    }

    private static void consume(class_3222 player, class_1799 stack) {
        stack.method_7934(1);
        player.method_5783(class_3417.field_15075.comp_349(), 1f, 1f);
    }

    public static void nukePayload(class_3222 player, class_3218 world, int rings) {
        class_243 target = getTargetPos(player, 500);
        // The burst point is offset half a block in x and z, and the carrier TNT spawns 150 blocks
        // above it.
        double tx = target.field_1352 + 0.5;
        double ty = target.field_1351;
        double tz = target.field_1350 + 0.5;

        // A long-fused TNT falls from above the target and bursts into the formation on the way down
        class_1541 container = new class_1541(world, tx, ty + 150, tz, null);
        // A fuse of 6000 keeps the carrier from going off before it reaches the burst height.
        container.method_6967(6000);
        container.method_18800(0, -1.5, 0);
        world.method_8649(container);

        // Polls about every 60 ms for up to 100 seconds, asking the server thread to burst the
        // carrier once it is 50 blocks above the target, which means after about 100 blocks of
        // falling. If it never gets that low, the carrier is discarded at the timeout.
        Thread t = new Thread(() -> {
            long timeout = System.currentTimeMillis() + 100000;
            while (System.currentTimeMillis() < timeout) {
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }

                world.method_8503().execute(() -> {
                    // After the burst the carrier has been discarded, so later rounds stop here
                    // and the formation is fired only once.
                    if (!container.method_5805()) return;
                    if (container.method_23318() <= ty + 50) {
                        class_243 burst = container.method_73189();
                        container.method_31472();
                        world.method_43128(null, burst.field_1352, burst.field_1351, burst.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15245, 2f, 0.5f);
                        shootNukeFormation(world, burst.field_1352, burst.field_1351, burst.field_1350, rings);
                    }
                });

                boolean[] dead = {false};
                world.method_8503().execute(() -> dead[0] = !container.method_5805());
                try { Thread.sleep(10); } catch (InterruptedException e) { return; }
                if (dead[0]) return;
            }
            world.method_8503().execute(() -> { if (container.method_5805()) container.method_31472(); });
        });
        t.setDaemon(true);
        t.start();
    }

    private static void shootNukeFormation(class_3218 world, double bx, double by, double bz, int rings) {
        int fuse = 80;

        // Central column shot straight down
        for (int i = 0; i < 50; i++) {
            // Fifty TNT are scattered up to 0.75 blocks from the burst point in x and z.
            double ox = (Math.random() - 0.5) * 1.5;
            double oz = (Math.random() - 0.5) * 1.5;
            class_1541 tnt = new class_1541(world, bx + ox, by, bz + oz, null);
            tnt.method_6967(fuse);
            tnt.method_18800(0, -4.0, 0);
            tnt.method_5875(false);
            world.method_8649(tnt);
        }

        // Concentric rings spreading outward as they fall
        for (int ring = 0; ring < rings; ring++) {
            double radius = 1.5 + ring * 1.5;
            // Each ring has at least 12 TNT, otherwise about one per block of circumference: ring
            // 0 at radius 1.5 gives 9.42, raised to 12, ring 1 at radius 3 gives 18, and ring 9 at
            // radius 15 gives 94.
            int count = Math.max(12, (int)(radius * Math.PI * 2));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                // Each ring starts 0.15 blocks higher than the ring before it.
                class_1541 tnt = new class_1541(world,
                    bx + Math.cos(angle) * radius,
                    by + ring * 0.15,
                    bz + Math.sin(angle) * radius, null);
                tnt.method_6967(fuse);
                tnt.method_5875(false);
                // Outward speed grows from 1.2 on ring 0 to 3.45 on ring 9 while every TNT falls
                // at -4.0, so the outer rings land wider apart.
                double spread = 1.2 + ring * 0.25;
                tnt.method_18800(Math.cos(angle) * spread, -4.0, Math.sin(angle) * spread);
                world.method_8649(tnt);
            }
        }
    }

    public static void stabPayload(class_3222 player, class_3218 world) {
        // This uses rodDelay, not a setting of its own, and the aim point is fixed before the
        // wait.
        int delaySec = ModConfig.get().rodDelay;
        class_243 target = getTargetPos(player, 500);

        Thread t = new Thread(() -> {
            try { Thread.sleep(delaySec * 1000L); } catch (InterruptedException ignored) {}
            world.method_8503().execute(() -> {
                // Instantly detonating TNT over the whole world height at the target column
                for (int y = -64; y <= 319; y++) {
                    for (int j = 0; j < 4; j++) {
                        class_1541 tnt = new class_1541(world, target.field_1352 + 0.5, y, target.field_1350 + 0.5, null);
                        tnt.method_6967(0);
                        tnt.method_5875(true);
                        world.method_8649(tnt);
                    }
                }
            });
        });
        t.setDaemon(true);
        t.start();
    }

    public static void wolfPayload(class_3222 player, class_3218 world, int amount) {
        int delaySec = ModConfig.get().rodDelay;
        // The spawn point is looked up from the player's block position now, so every wolf appears
        // one block above this spot even if the player moves during the rodDelay wait.
        class_2338 ground = world.method_8598(class_2902.class_2903.field_13197, player.method_24515());

        Thread t = new Thread(() -> {
            try { Thread.sleep(delaySec * 1000L); } catch (InterruptedException ignored) {}
            world.method_8503().execute(() -> {
                // The amount comes from wolfAmount, 150 by default, and every wolf gets the same
                // three effects for 9600 ticks.
                for (int i = 0; i < amount; i++) {
                    class_1493 wolf = new class_1493(class_1299.field_6055, world);
                    wolf.method_5808(
                        ground.method_10263() + 0.5,
                        ground.method_10264() + 1,
                        ground.method_10260() + 0.5, 0, 0);
                    wolf.method_6170(player);
                    wolf.method_19540(true);
                    wolf.method_6092(new class_1293(class_1294.field_5918, 9600, 0, false, false));
                    wolf.method_6092(new class_1293(class_1294.field_5904, 9600, 1, false, false));
                    wolf.method_6092(new class_1293(class_1294.field_5910, 9600, 1, false, false));
                    wolf.method_56678(new class_1799(class_1802.field_47831));
                    world.method_8649(wolf);
                }
            });
        });
        t.setDaemon(true);
        t.start();
    }

    public static void railgunPayload(class_3222 player, class_3218 world) {
        double vel = ModConfig.get().railgunVelocity;
        int delaySec = ModConfig.get().railgunDelay;

        Runnable shoot = () -> {
            // The look direction is read when shoot runs, so a delayed shot follows where the
            // player faces at that moment.
            class_243 dir = player.method_5720().method_1029();
            for (int i = 0; i < 45; i++) {
                // Each of the 45 arrows nudges the unit direction by up to 0.075 per axis, then
                // renormalises it and scales it to vel, so only the direction scatters and the
                // speed stays the same.
                double ox = (Math.random() - 0.5) * 0.15;
                double oy = (Math.random() - 0.5) * 0.15;
                double oz = (Math.random() - 0.5) * 0.15;
                class_243 spread = new class_243(dir.field_1352 + ox, dir.field_1351 + oy, dir.field_1350 + oz).method_1029().method_1021(vel);
                class_1667 arrow = new class_1667(world, player, new class_1799(class_1802.field_8107), null);
                arrow.method_7439(true);
                // Set to vel times 250, which is 1000 at the default velocity of 4.0.
                arrow.method_7438(vel * 250);
                arrow.method_20803(Integer.MAX_VALUE);
                arrow.method_18799(spread);
                world.method_8649(arrow);
            }
        };

        // With the default railgunDelay of 0, the shot runs at once on the calling thread and no
        // thread is started.
        if (delaySec > 0) {
            Thread t = new Thread(() -> {
                try { Thread.sleep(delaySec * 1000L); } catch (InterruptedException ignored) {}
                world.method_8503().execute(shoot);
            });
            t.setDaemon(true);
            t.start();
        } else {
            shoot.run();
        }
    }

    public static void darknessPayload(class_3222 caster, class_3218 world, int durationSec, double range) {
        // Seconds become ticks at 20 per second, so the default 25 seconds gives 500 ticks.
        int ticks = durationSec * 20;
        for (class_3222 target : world.method_18456()) {
            // The caster is skipped, and only players in this world within range, 50.0 by default,
            // get the effect.
            if (target == caster) continue;
            if (target.method_5739(caster) <= range)
                target.method_6092(new class_1293(class_1294.field_38092, ticks, 0));
        }
    }

    // Steps along the look direction and returns the last point before the first non-air block
    public static class_243 getTargetPos(class_3222 player, int maxDist) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        // Steps are one block apart, from 1 to maxDist; if the first non-air block is at step 3,
        // the point at step 2 is returned, and if it is at step 1, the eye position itself is
        // returned.
        for (int i = 1; i <= maxDist; i++) {
            class_243 pos = eye.method_1019(look.method_1021(i));
            if (!player.method_51469().method_22347(class_2338.method_49638(pos)))
                return eye.method_1019(look.method_1021(i - 1));
        }
        // When all maxDist steps are air, the point maxDist blocks out is returned.
        return eye.method_1019(look.method_1021(maxDist));
    }
}
