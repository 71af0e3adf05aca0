package com.selbemex.items;

import com.selbemex.SelbeMexMod;

import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Every field stays null until register() runs, so nothing may read these before that call.
 */
public class ModItems {
    public static class_1792 NUKE_SHOT;
    public static class_1792 STAB_SHOT;
    public static class_1792 WOLF_PAYLOAD;
    public static class_1792 STASIS;
    public static class_1792 TOTEM_STASIS;
    public static class_1792 RAILGUN;
    public static class_1792 DARKNESS;
    public static class_1792 PEARL_CANNON;
    public static class_1792 MAFIA;

    public static void register() {
        // Each id appears twice, once for props and once for reg. Both strings must match, because
        // the key built in props and the id registered in reg are both made from namespace
        // MOD_ID plus that id.
        NUKE_SHOT      = reg("nuke_shot",      new class_1792(props("nuke_shot").method_7889(64).method_7894(class_1814.field_8903)));
        STAB_SHOT      = reg("stab_shot",      new class_1792(props("stab_shot").method_7889(64).method_7894(class_1814.field_8903)));
        WOLF_PAYLOAD   = reg("wolf_payload",   new class_1792(props("wolf_payload").method_7889(64).method_7894(class_1814.field_8907)));
        STASIS         = reg("stasis",         new class_1792(props("stasis").method_7889(64).method_7894(class_1814.field_8904)));
        TOTEM_STASIS   = reg("totem_stasis",   new class_1792(props("totem_stasis").method_7889(1).method_7894(class_1814.field_8904)));
        RAILGUN        = reg("railgun",        new class_1792(props("railgun").method_7889(1).method_7894(class_1814.field_8903).method_7895(464)));
        DARKNESS       = reg("darkness",       new class_1792(props("darkness").method_7889(64).method_7894(class_1814.field_8907)));
        PEARL_CANNON   = reg("pearl_cannon",   new class_1792(props("pearl_cannon").method_7889(16).method_7894(class_1814.field_8903)));
        MAFIA          = reg("mafia",          new class_1792(props("mafia").method_7889(64).method_7894(class_1814.field_8907)));
        SelbeMexMod.LOGGER.info("Items registered!");
    }

    /**
     * Uses the same namespace, MOD_ID, as reg, so the item's key and its registered id match.
     */
    private static class_1792.class_1793 props(String id) {
        return new class_1792.class_1793()
            .method_63686(class_5321.method_29179(
                class_7924.field_41197,
                class_2960.method_60655(SelbeMexMod.MOD_ID, id)));
    }

    /**
     * Returns the passed item so each assignment in register() keeps the registered instance.
     */
    private static class_1792 reg(String id, class_1792 item) {
        return class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(SelbeMexMod.MOD_ID, id),
            item);
    }
}
