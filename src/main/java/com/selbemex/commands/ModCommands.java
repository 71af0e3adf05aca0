/*
 * Defines five operator commands on a Brigadier dispatcher. givef hands the sender mod items.
 * mafia pairs the sender with a target player and gives the rod, or lists online players when no
 * target is given. deathban and ossetting change fields on the shared ModConfig object, and each
 * change is saved at once. oscreload calls ModConfig.load() again. Every root node carries the
 * same permission predicate, and Brigadier applies it to the whole subtree, so no subcommand needs
 * its own check. Argument ranges are enforced by the argument types, so out-of-range input is
 * rejected while parsing and never reaches the executes lambdas.
 */
package com.selbemex.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.selbemex.config.ModConfig;
import com.selbemex.events.MafiaHandler;
import com.selbemex.items.ModItems;

import net.minecraft.class_12099;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ModCommands {

    /**
     * Must be called with the dispatcher from the registration callback. Each helper registers one
     * root literal, and the order between them does not matter.
     */
    public static void register(CommandDispatcher<class_2168> d) {
        registerGivef(d);
        registerMafia(d);
        registerDeathban(d);
        registerOssetting(d);
        registerOscreload(d);
    }

    private static void registerGivef(CommandDispatcher<class_2168> d) {
        // Each item uses the Brigadier pattern for an optional argument: an executes on the
        // literal and another on the argument node. For example, "/givef stab" reaches the
        // literal's executes and gives 1, while "/givef stab 5" reaches the argument's executes
        // and gives 5. method_9207 takes the player from the command source, and the items go to
        // that player.
        d.register(class_2170.method_9247("givef")
                .requires(s -> s.method_75037().hasPermission(class_12099.field_63209))

                // nuke — optional amount + optional rings
                .then(class_2170.method_9247("nuke")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                                .then(class_2170.method_9244("rings", IntegerArgumentType.integer(1, 50))
                                        .executes(ctx -> {
                                            IntegerArgumentType.getInteger(ctx, "rings");
                                            give(ctx.getSource().method_9207(), ModItems.NUKE_SHOT,
                                                    IntegerArgumentType.getInteger(ctx, "amount"));
                                            return 1;
                                        }))
                                .executes(ctx -> {
                                    // Reached by "/givef nuke 10" with no rings value: gives 10
                                    // nuke items in a single stack.
                                    give(ctx.getSource().method_9207(), ModItems.NUKE_SHOT,
                                            IntegerArgumentType.getInteger(ctx, "amount"));
                                    return 1;
                                }))
                        .executes(ctx -> {
                            // Bare "/givef nuke" gives exactly one.
                            give(ctx.getSource().method_9207(), ModItems.NUKE_SHOT, 1);
                            return 1;
                        }))

                // stab — optional amount
                .then(class_2170.method_9247("stab")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                                .executes(ctx -> {
                                    give(ctx.getSource().method_9207(), ModItems.STAB_SHOT,
                                            IntegerArgumentType.getInteger(ctx, "amount"));
                                    return 1;
                                }))
                        .executes(ctx -> {
                            give(ctx.getSource().method_9207(), ModItems.STAB_SHOT, 1);
                            return 1;
                        }))

                // wolf — optional amount
                .then(class_2170.method_9247("wolf")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                                .executes(ctx -> {
                                    give(ctx.getSource().method_9207(), ModItems.WOLF_PAYLOAD,
                                            IntegerArgumentType.getInteger(ctx, "amount"));
                                    return 1;
                                }))
                        .executes(ctx -> {
                            give(ctx.getSource().method_9207(), ModItems.WOLF_PAYLOAD, 1);
                            return 1;
                        }))

                // stasis — optional amount
                .then(class_2170.method_9247("stasis")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                                .executes(ctx -> {
                                    give(ctx.getSource().method_9207(), ModItems.STASIS,
                                            IntegerArgumentType.getInteger(ctx, "amount"));
                                    return 1;
                                }))
                        .executes(ctx -> {
                            give(ctx.getSource().method_9207(), ModItems.STASIS, 1);
                            return 1;
                        }))

                // totem-stasis
                .then(class_2170.method_9247("totem-stasis")
                        .executes(ctx -> {
                            // totem-stasis and railgun have no amount node, so they always give
                            // exactly one item and reject any extra argument.
                            give(ctx.getSource().method_9207(), ModItems.TOTEM_STASIS, 1);
                            return 1;
                        }))

                // railgun
                .then(class_2170.method_9247("railgun")
                        .executes(ctx -> {
                            give(ctx.getSource().method_9207(), ModItems.RAILGUN, 1);
                            return 1;
                        }))

                // darkness — optional amount
                .then(class_2170.method_9247("darkness")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                                .executes(ctx -> {
                                    give(ctx.getSource().method_9207(), ModItems.DARKNESS,
                                            IntegerArgumentType.getInteger(ctx, "amount"));
                                    return 1;
                                }))
                        .executes(ctx -> {
                            give(ctx.getSource().method_9207(), ModItems.DARKNESS, 1);
                            return 1;
                        }))

                // pearlcannon — optional amount
                .then(class_2170.method_9247("pearlcannon")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 16))
                                .executes(ctx -> {
                                    // The amount for pearlcannon is capped at 16 by its argument
                                    // type, not at 64 like the other amounts, so "/givef
                                    // pearlcannon 20" fails while parsing.
                                    give(ctx.getSource().method_9207(), ModItems.PEARL_CANNON,
                                            IntegerArgumentType.getInteger(ctx, "amount"));
                                    return 1;
                                }))
                        .executes(ctx -> {
                            give(ctx.getSource().method_9207(), ModItems.PEARL_CANNON, 1);
                            return 1;
                        }))
        );
    }

    private static void registerMafia(CommandDispatcher<class_2168> d) {
        // mafia has two forms. With a player argument, it records the pairing and gives the rod.
        // Without one, it only prints the names of online players.
        d.register(class_2170.method_9247("mafia")
                .requires(s -> s.method_75037().hasPermission(class_12099.field_63209))
                .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            var sender = ctx.getSource().method_9207();
                            // The argument is resolved to a single player, and the command fails
                            // here if the selector does not match one.
                            var target = class_2186.method_9315(ctx, "target");
                            // Records the sender and the target in MafiaHandler by their
                            // method_5667 values before the rod is handed over. Running the
                            // command again with a different target calls tag again with the new
                            // target.
                            MafiaHandler.tag(sender.method_5667(), target.method_5667());
                            give(sender, ModItems.MAFIA, 1);
                            // The § codes are Minecraft formatting codes: §f is white and §e is
                            // yellow. The target's name is inserted between them.
                            sender.method_64398(class_2561.method_43470("§fMafia rod given! Target: §e"
                                    + target.method_5477().getString() + " §f— right-click to send to void."));
                            return 1;
                        }))
                .executes(ctx -> {
                    var sender = ctx.getSource().method_9207();
                    sender.method_64398(class_2561.method_43470("§c§lMAFIA VOID §7- Online Players:"));
                    // Sends one chat line per online player, so the operator can copy a name into
                    // the targeted form of the command.
                    ctx.getSource().method_9211().method_3760().method_14571().forEach(p ->
                            sender.method_64398(class_2561.method_43470("§7- §f" + p.method_5477().getString())));
                    return 1;
                }));
    }

    private static void registerDeathban(CommandDispatcher<class_2168> d) {
        // deathban has executes only on the boolean node. Bare "/deathban" therefore fails to
        // parse instead of toggling the flag.
        d.register(class_2170.method_9247("deathban")
                .requires(s -> s.method_75037().hasPermission(class_12099.field_63209))
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                        .executes(ctx -> {
                            boolean on = BoolArgumentType.getBool(ctx, "enabled");
                            // Changes the shared config object first, then saves it. The feedback
                            // below reads the local value on, so it matches what was set.
                            ModConfig.get().deathBanEnabled = on;
                            ModConfig.get().save();
                            // The text is given as a supplier, and the true flag also passes the
                            // feedback on to other operators, as in every setter below.
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "§aDeath ban: " + (on ? "§aON" : "§cOFF")), true);
                            return 1;
                        })));
    }

    private static void registerOssetting(CommandDispatcher<class_2168> d) {
        // Each ossetting leaf follows the same steps: read argument v, assign one ModConfig field,
        // call save(), then echo the field read back from ModConfig.get(). Saving after every
        // change means no setting is held only in memory until some later save. The subcommand
        // names do not always match the field names, so check the assignment before changing a
        // field.
        d.register(class_2170.method_9247("ossetting")
                .requires(s -> s.method_75037().hasPermission(class_12099.field_63209))
                .then(class_2170.method_9247("proximity-range").then(class_2170.method_9244("v", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            ModConfig.get().proximityRange = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aProximity range: §f" + ModConfig.get().proximityRange), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("death-sound-range").then(class_2170.method_9244("v", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            // death-sound-range also has only a lower bound of 1.
                            ModConfig.get().deathSoundRange = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aDeath sound range: §f" + ModConfig.get().deathSoundRange), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("death-sound").then(class_2170.method_9244("v", BoolArgumentType.bool())
                        .executes(ctx -> {
                            // death-sound writes the deathBanWitherSound flag, not a field named
                            // after the subcommand.
                            ModConfig.get().deathBanWitherSound = BoolArgumentType.getBool(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aDeath sound: " + (ModConfig.get().deathBanWitherSound ? "§aON" : "§cOFF")), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("rod-delay").then(class_2170.method_9244("v", IntegerArgumentType.integer(0, 60))
                        .executes(ctx -> {
                            // rod-delay accepts 0 to 60. The echo adds "s", so the value is shown
                            // as seconds, and 0 is allowed.
                            ModConfig.get().rodDelay = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aRod delay: §f" + ModConfig.get().rodDelay + "s"), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("tp-delay").then(class_2170.method_9244("v", IntegerArgumentType.integer(3, 15))
                        .executes(ctx -> {
                            // tp-delay writes pearlCannonDelay and only accepts 3 to 15, so
                            // "/ossetting tp-delay 2" is rejected while parsing.
                            ModConfig.get().pearlCannonDelay = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aTP delay: §f" + ModConfig.get().pearlCannonDelay + "s"), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("arrow-velocity").then(class_2170.method_9244("v", DoubleArgumentType.doubleArg(1.0, 50000.0))
                        .executes(ctx -> {
                            // arrow-velocity writes railgunVelocity as a double between 1.0 and
                            // 50000.0. Decimal input such as 2.5 is accepted.
                            ModConfig.get().railgunVelocity = DoubleArgumentType.getDouble(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aArrow velocity: §f" + ModConfig.get().railgunVelocity), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("arrow-delay").then(class_2170.method_9244("v", IntegerArgumentType.integer(0, 60))
                        .executes(ctx -> {
                            // arrow-delay writes railgunDelay, 0 to 60, shown as seconds.
                            ModConfig.get().railgunDelay = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aArrow delay: §f" + ModConfig.get().railgunDelay + "s"), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("ban-duration").then(class_2170.method_9244("v", StringArgumentType.word())
                        .executes(ctx -> {
                            // word() takes one unquoted token without spaces, such as 7d, and
                            // stores it exactly as typed. Nothing here checks its format, so any
                            // single word is accepted.
                            ModConfig.get().deathBanDuration = StringArgumentType.getString(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aBan duration: §f" + ModConfig.get().deathBanDuration), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("mafia-delay").then(class_2170.method_9244("v", IntegerArgumentType.integer(0, 60))
                        .executes(ctx -> {
                            // mafia-delay accepts 0 to 60, shown as seconds.
                            ModConfig.get().mafiaDelay = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aMafia delay: §f" + ModConfig.get().mafiaDelay + "s"), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("nuke-rings").then(class_2170.method_9244("v", IntegerArgumentType.integer(1, 50))
                        .executes(ctx -> {
                            // nuke-rings uses the same 1 to 50 bounds as the rings argument of
                            // givef nuke.
                            ModConfig.get().nukeRings = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aNuke rings: §f" + ModConfig.get().nukeRings), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("wolf-amount").then(class_2170.method_9244("v", IntegerArgumentType.integer(1, 500))
                        .executes(ctx -> {
                            // wolf-amount accepts 1 to 500.
                            ModConfig.get().wolfAmount = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aWolf amount: §f" + ModConfig.get().wolfAmount), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("darkness-duration").then(class_2170.method_9244("v", IntegerArgumentType.integer(1, 300))
                        .executes(ctx -> {
                            // darkness-duration accepts 1 to 300 and is echoed as seconds.
                            ModConfig.get().darknessDuration = IntegerArgumentType.getInteger(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aDarkness duration: §f" + ModConfig.get().darknessDuration + "s"), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("darkness-range").then(class_2170.method_9244("v", DoubleArgumentType.doubleArg(1.0, 500.0))
                        .executes(ctx -> {
                            // darkness-range is a double between 1.0 and 500.0.
                            ModConfig.get().darknessRange = DoubleArgumentType.getDouble(ctx, "v");
                            ModConfig.get().save();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aDarkness range: §f" + ModConfig.get().darknessRange), true);
                            return 1;
                        })))
        );
    }

    private static void registerOscreload(CommandDispatcher<class_2168> d) {
        // Takes no arguments. It calls the same ModConfig.load() that runs at startup, then
        // reports to the sender and to other operators.
        d.register(class_2170.method_9247("oscreload")
                .requires(s -> s.method_75037().hasPermission(class_12099.field_63209))
                .executes(ctx -> {
                    ModConfig.load();
                    ctx.getSource().method_9226(() -> class_2561.method_43470("§aOrbital Strike Canon config reloaded!"), true);
                    return 1;
                }));
    }

    /**
     * Builds one stack of the requested size and hands it to the player's inventory through
     * method_7398. Callers pass at most 64, or 16 for the pearl cannon, so each call creates a
     * single stack.
     */
    private static void give(class_3222 p, class_1792 item, int amount) {
        p.method_31548().method_7398(new class_1799(item, amount));
    }
}
