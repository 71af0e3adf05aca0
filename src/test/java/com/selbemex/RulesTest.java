/*
 * Checks the edges the jobs depend on: permissions, argument bounds, a mafia target who left, a
 * totem in the off hand, death with the ban off, broken config files, and use with nothing to use.
 * Tests compare told lines, hands, the live config and the config file against DEFAULTS, to show
 * that a refused or failed action leaves things as they were.
 */
package com.selbemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.selbemex.config.ModConfig;
import com.selbemex.items.ModItems;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesTest extends ServerTest {

    @Test
    void everyCommandRefusesPlayerWithoutPermission() throws Exception {
        // Without operator rights the mod's commands do not exist for the player, so each of the
        // five lines gets the same unknown-command error.
        class_3222 player = join("Nobody", 0, 0, false);
        join("Other", 5, 0, false);
        for (String line : List.of("givef nuke", "mafia Other", "deathban true", "ossetting nuke-rings 3", "oscreload")) {
            command(player, line);
        }
        assertEquals(5, player.told.stream().filter(line -> line.startsWith("error: Unknown or incomplete command")).count());
        assertTrue(player.method_6047().method_7960());
        assertEquals(DEFAULTS, configFile());
    }

    @Test
    void outOfBoundArgumentsAreRefusedAndChangeNothing() throws Exception {
        class_3222 op = join("Op", 0, 0, true);
        command(op, "givef pearlcannon 17");
        command(op, "ossetting tp-delay 2");
        // The told list holds only the two errors: 17 is over pearlcannon's limit of 16, and 2 is
        // under tp-delay's minimum of 3.
        assertEquals(List.of("error: Integer must not be more than 16, found 17",
                "error: Integer must not be less than 3, found 2"), op.told);
        assertTrue(op.method_6047().method_7960());
        // 7 is the default delay, left as it was by the refused setting.
        assertEquals(7, ModConfig.get().pearlCannonDelay);
        assertEquals(DEFAULTS, configFile());
    }

    @Test
    void mafiaRodWithOfflineTargetDropsTagKeepsRodAndThenPasses() {
        class_3222 op = join("Capo", 0, 0, true);
        class_3222 target = join("Snitch", 5, 0, false);
        command(op, "mafia Snitch");
        run(target.field_13987::leave);
        // After the target leaves, use passes. It still passes after a rejoin under the same name,
        // so the tag is not bound again by name, and the rod stays.
        assertEquals(class_1269.field_5811, onServer(op::use));
        join("Snitch", 5, 0, false);
        assertEquals(class_1269.field_5811, onServer(op::use));
        assertEquals("1 selbemex:mafia", op.method_6047().toString());
    }

    @Test
    void totemInOffHandWorksWhenMainHandHoldsNone() {
        class_3222 player = join("Lefty", 0, 0, true);
        command(player, "givef nuke");
        run(() -> {
            player.inventory.offHand = new class_1799(ModItems.TOTEM_STASIS);
            player.die();
        });
        assertTrue(player.method_5805());
        // Only the off-hand totem is used up; the nuke in the main hand stays.
        assertTrue(player.method_6079().method_7960());
        assertEquals("1 selbemex:nuke_shot", player.method_6047().toString());
    }

    @Test
    void withBanOffDeathJustHappens() {
        class_3222 player = join("Mortal", 0, 0, true);
        // The ban is off by default, so nothing but the death happens.
        run(player::die);
        assertFalse(player.method_5805());
        assertEquals(List.of("died"), player.told);
    }

    @Test
    void unreadableConfigFallsBackToDefaultsAndIsKeptButEmptyOneIsRewritten() throws Exception {
        class_3222 op = join("Fixer", 0, 0, true);
        // The value is changed before each reload so the reload can be seen to replace it.
        ModConfig.get().nukeRings = 3;
        Files.writeString(CONFIG, "{{{");
        command(op, "oscreload");
        assertEquals(DEFAULTS, new Gson().toJsonTree(ModConfig.get()));
        // Unparsable text is left on disk as it was, while the live config falls back to defaults.
        assertEquals("{{{", Files.readString(CONFIG));
        ModConfig.get().nukeRings = 3;
        Files.writeString(CONFIG, "");
        command(op, "oscreload");
        assertEquals(DEFAULTS, new Gson().toJsonTree(ModConfig.get()));
        // An empty file is written over with the defaults.
        assertEquals(DEFAULTS, configFile());
    }

    @Test
    void rightClickWithEmptyHandOrOtherItemPasses() {
        class_3222 player = join("Idle", 0, 0, true);
        assertEquals(class_1269.field_5811, onServer(player::use));
        command(player, "givef totem-stasis");
        // Right-clicking the totem passes and keeps it.
        assertEquals(class_1269.field_5811, onServer(player::use));
        assertEquals("1 selbemex:totem_stasis", player.method_6047().toString());
    }
}
