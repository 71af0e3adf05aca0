/*
 * Prepares the mod when the loader calls onInitialize. The steps run in order: load the config,
 * register the items, register a creative item group that lists the nine mod items, hook command
 * registration, then register the four event handlers. ModItems.register() runs before the group
 * is built, because the group's icon and entries refer to ModItems fields. The two log lines mark
 * the start and the end of this sequence.
 */
package com.selbemex;

import com.selbemex.commands.ModCommands;
import com.selbemex.config.ModConfig;
import com.selbemex.events.DeathHandler;
import com.selbemex.events.MafiaHandler;
import com.selbemex.events.PayloadHandler;
import com.selbemex.events.ProximityHandler;
import com.selbemex.items.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelbeMexMod implements ModInitializer {

    public static final String MOD_ID = "selbemex";
    /**
     * One logger for the whole mod, named by MOD_ID, so every log line carries the mod id.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Key for the item group, with the id "selbemex:main". The registration in onInitialize passes
     * this same key, so the group is stored under this id.
     */
    public static final class_5321<class_1761> ITEM_GROUP = class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655(MOD_ID, "main")
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Orbital Strike Canon By Vantor - Fabric - Initializing...");

        ModConfig.load();
        ModItems.register();

        // The icon is given as a supplier, so its stack is built only when it is asked for. The
        // entries lambda adds items in the order they should appear in the tab. Adding a new item
        // to the tab means adding one more line to this lambda.
        class_2378.method_39197(class_7923.field_44687, ITEM_GROUP,
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(ModItems.NUKE_SHOT))
                        .method_47321(class_2561.method_43470("Orbital Strike Canon By Vantor"))
                        .method_47317((params, output) -> {
                            output.method_45421(ModItems.NUKE_SHOT);
                            output.method_45421(ModItems.STAB_SHOT);
                            output.method_45421(ModItems.WOLF_PAYLOAD);
                            output.method_45421(ModItems.STASIS);
                            output.method_45421(ModItems.TOTEM_STASIS);
                            output.method_45421(ModItems.RAILGUN);
                            output.method_45421(ModItems.DARKNESS);
                            output.method_45421(ModItems.PEARL_CANNON);
                            output.method_45421(ModItems.MAFIA);
                        })
                        .method_47324()
        );

        // Commands are added through the callback rather than directly, because the dispatcher
        // does not exist yet at init time. Each time the callback fires, ModCommands.register adds
        // the whole command tree to the dispatcher it is given.
        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, environment) -> ModCommands.register(dispatcher)
        );

        PayloadHandler.register();
        MafiaHandler.register();
        DeathHandler.register();
        ProximityHandler.register();

        LOGGER.info("Orbital Strike Canon By Vantor - Enabled!");
    }
}
