/*
 * Exercises each item and command of the mod end to end through the helpers of ServerTest. A test
 * joins players, issues commands and triggers use, die or leave on the server thread, then checks
 * inventories, chat lines, entities, effects and the config file. Tests that need a quick or small
 * result first lower fields of ModConfig.get(); this works because the base class deletes the
 * config file and reloads it before every test. Effects that play out over ticks are waited for
 * with await, on the world's spawn and explosion counts or on a player's position.
 */
package com.selbemex;

import static java.util.stream.Collectors.counting;
import static java.util.stream.Collectors.groupingBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.selbemex.config.ModConfig;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1493;
import net.minecraft.class_1541;
import net.minecraft.class_1667;
import net.minecraft.class_1761;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** One test a job, each run the way the game runs it. */
class JobsTest extends ServerTest {

    @Test
    void startRegistersItemsTabCommandsAndConfig() throws Exception {
        // Order matters: the tab check below compares its entries to this list element by element,
        // so a new item must go here in its tab position.
        List<String> ids = List.of("nuke_shot", "stab_shot", "wolf_payload", "stasis", "totem_stasis", "railgun",
                "darkness", "pearl_cannon", "mafia").stream().map(id -> "selbemex:" + id).toList();
        // containsAll only asks that the nine ids be among the registered keys, so other items may
        // be registered too.
        assertTrue(class_7923.field_41178.entries.keySet().stream().map(String::valueOf).toList().containsAll(ids));
        class_1761 tab = class_7923.field_44687.entries.get(class_2960.method_60655("selbemex", "main"));
        // Stacks print as count then id, so the icon is a single nuke shot; every inventory check
        // below uses the same form.
        assertEquals("1 selbemex:nuke_shot", tab.icon().toString());
        assertEquals(ids, tab.entries().stream().map(String::valueOf).toList());
        // Starting the server has already written the config file, and its JSON must equal the
        // Gson tree of a fresh ModConfig, key for key.
        assertEquals(DEFAULTS, configFile());
        class_3222 op = join("Op", 0, 0, true);
        // Failures come back to the player as told lines starting with "error", so the check
        // afterwards shows whether any of the five commands failed.
        for (String line : List.of("givef stab", "mafia", "deathban false", "ossetting nuke-rings 3", "oscreload")) {
            command(op, line);
        }
        assertTrue(op.told.stream().noneMatch(line -> line.startsWith("error")), op.told::toString);
    }

    @Test
    void givefGivesEachItemWithItsAmount() {
        class_3222 op = join("Giver", 0, 0, true);
        // Each pair is the givef arguments and the expected stack. "nuke 2 5" shows that a third
        // number is accepted while the amount stays 2, and "pearlcannon 16" sits on the upper
        // bound that RulesTest exceeds with 17.
        String[][] cases = {
                {"nuke", "1 selbemex:nuke_shot"}, {"nuke 3", "3 selbemex:nuke_shot"}, {"nuke 2 5", "2 selbemex:nuke_shot"},
                {"stab", "1 selbemex:stab_shot"}, {"stab 4", "4 selbemex:stab_shot"},
                {"wolf", "1 selbemex:wolf_payload"}, {"wolf 5", "5 selbemex:wolf_payload"},
                {"stasis", "1 selbemex:stasis"}, {"stasis 6", "6 selbemex:stasis"},
                {"totem-stasis", "1 selbemex:totem_stasis"}, {"railgun", "1 selbemex:railgun"},
                {"darkness", "1 selbemex:darkness"}, {"darkness 64", "64 selbemex:darkness"},
                {"pearlcannon", "1 selbemex:pearl_cannon"}, {"pearlcannon 16", "16 selbemex:pearl_cannon"}};
        // Each give lands in the next free slot, even for an item already held. "nuke" then "nuke
        // 3" end up as stacks of 1 and 3 in slots 0 and 1, not one stack of 4, so slot i matches
        // case i.
        for (String[] c : cases) command(op, "givef " + c[0]);
        assertEquals(Arrays.stream(cases).map(c -> c[1]).toList(),
                Arrays.stream(op.inventory.main).limit(cases.length).map(String::valueOf).toList());
    }

    @Test
    void mafiaListsPlayersThenTagsTargetAndGivesRod() {
        class_3222 op = join("Don", 0, 0, true);
        join("Mark", 5, 0, false);
        // Without a name, mafia lists every online player, the caller included, each as "§7- §f"
        // plus the name.
        command(op, "mafia");
        assertTrue(op.told.containsAll(List.of("§7- §fDon", "§7- §fMark")));
        command(op, "mafia Mark");
        assertEquals("1 selbemex:mafia", op.method_6047().toString());
        assertEquals("§fMafia rod given! Target: §eMark §f— right-click to send to void.", last(op));
        // With the tagged target online the rod's use returns field_5812; RulesTest expects
        // field_5811 once the target has left.
        assertEquals(class_1269.field_5812, onServer(op::use));
    }

    @Test
    void deathbanSetsSavesAndReports() throws Exception {
        class_3222 op = join("Judge", 0, 0, true);
        command(op, "deathban true");
        // The command changes the live config and saves the file at once, so both read true
        // without a reload.
        assertTrue(ModConfig.get().deathBanEnabled);
        assertTrue(configFile().get("deathBanEnabled").getAsBoolean());
        assertEquals("§aDeath ban: §aON", last(op));
    }

    @Test
    void ossettingSetsSavesAndEchoes() throws Exception {
        class_3222 op = join("Admin", 0, 0, true);
        // Setting names differ from config keys: tp-delay is saved as pearlCannonDelay,
        // arrow-velocity as railgunVelocity and death-sound as deathBanWitherSound.
        command(op, "ossetting tp-delay 5");
        assertEquals("§aTP delay: §f5s", last(op));
        command(op, "ossetting arrow-velocity 12.5");
        assertEquals("§aArrow velocity: §f12.5", last(op));
        command(op, "ossetting death-sound false");
        assertEquals("§aDeath sound: §cOFF", last(op));
        // All three values are in the file after the last command, so each save writes the whole
        // config, not only the changed key.
        JsonObject file = configFile();
        assertEquals(5, file.get("pearlCannonDelay").getAsInt());
        assertEquals(12.5, file.get("railgunVelocity").getAsDouble());
        assertFalse(file.get("deathBanWitherSound").getAsBoolean());
    }

    @Test
    void oscreloadPutsEditedFileInForce() throws Exception {
        class_3222 op = join("Editor", 0, 0, true);
        // The plain text replace needs the default of 10 written with exactly this spacing; if the
        // text differs, nothing is replaced and the check after the reload fails.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("\"nukeRings\": 10", "\"nukeRings\": 7"));
        command(op, "oscreload");
        assertEquals(7, ModConfig.get().nukeRings);
        assertEquals("§aOrbital Strike Canon config reloaded!", last(op));
    }

    @Test
    void nukeFallsAndBurstsIntoColumnAndRings() throws Exception {
        // Three rings instead of the default keep the spawn count small enough to work out by
        // hand.
        ModConfig.get().nukeRings = 3;
        class_3222 player = join("Nuker", 0, 0, true);
        command(player, "givef nuke 2");
        look(player, 0, 90);
        // Looking straight down from eyes at 65.62, the target is 64.62: the TNT starts 150 above.
        assertEquals(214.62, onServer(() -> {
            // Use and the read share one server task, so no tick can move the TNT in between; it
            // is entity 0 because nothing else has spawned yet.
            player.use();
            return server.world.entities.get(0).y;
        }), 1e-9);
        // 50 in the column, then rings of radius 1.5, 3 and 4.5: max(12, floor(r * 2 * pi)) each.
        await(() -> server.world.spawns.getOrDefault("tnt", 0) == 1 + 50 + 12 + 18 + 28);
        // TNT is grouped by horizontal speed rounded to two places: the column has none, and each
        // ring is 0.25 faster than the one inside it. Only 108 are counted, because the falling
        // TNT that burst is no longer among the entities.
        Map<Double, Long> bySpread = entities(class_1541.class).stream().collect(groupingBy(tnt ->
                Math.round(Math.hypot(tnt.velocity.field_1352, tnt.velocity.field_1350) * 100) / 100.0, counting()));
        assertEquals(Map.of(0.0, 50L, 1.2, 12L, 1.45, 18L, 1.7, 28L), bySpread);
        // Two were given and one was used, so one is left.
        assertEquals(1, player.method_6047().count);
    }

    @Test
    void stabDetonatesFourTntAtEveryHeight() throws Exception {
        // With no rod delay the strike starts right after use.
        ModConfig.get().rodDelay = 0;
        class_3222 player = join("Stabber", 0, 0, true);
        command(player, "givef stab");
        run(player::use);
        // Four TNT at each of 384 heights makes 1536 explosions, and equal spawn and explosion
        // counts show that every TNT went off.
        await(() -> server.world.explosions.getOrDefault("tnt", 0) == 4 * 384);
        assertEquals(4 * 384, server.world.spawns.get("tnt"));
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void wolvesSpawnAboveGroundOwnedBuffedAndArmored() throws Exception {
        ModConfig.get().rodDelay = 0;
        ModConfig.get().wolfAmount = 3;
        // Worked: from 5.3, 7.8 at height 64 the wolves stand at the block centre 5.50, 7.50, one
        // block up at 65.00.
        class_3222 player = join("Trainer", 5.3, 7.8, true);
        command(player, "givef wolf");
        run(player::use);
        await(() -> server.world.spawns.getOrDefault("wolf", 0) == 3);
        // All three wolves give the same text, so they share one spot, one owner and the same
        // effects and armor.
        for (class_1493 wolf : entities(class_1493.class)) {
            assertEquals("wolf at 5.50 65.00 7.50 moving 0.00 0.00 0.00, health 20.0, effects [fire_resistance 9600 ticks"
                    + " amplifier 0, speed 9600 ticks amplifier 1, strength 9600 ticks amplifier 1], owner Trainer,"
                    + " attacking true, armor 1 minecraft:wolf_armor", wolf.toString());
        }
    }

    @Test
    void stasisMovesPlayerToLastAirPointBeforeGroundAlongLook() {
        class_3222 player = join("Blinker", 0, 0, true);
        command(player, "givef stasis");
        look(player, 0, 45);
        // Worked: each step is one block along a 45 degree look, 0.707 down and 0.707 forward in
        // z. Two steps give 65.62 - 1.41 = 64.21 and z 1.41; the third reaches 63.50, below the
        // surface at 64.
        run(player::use);
        // From eyes at 65.62, the third step along the look is the first inside the ground: the
        // player stands at the second, in the air above it.
        assertEquals("0.00 64.21 1.41", player.method_73189().toString());
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void railgunShoots45CriticalArrows() {
        class_3222 player = join("Gunner", 0, 0, true);
        command(player, "givef railgun");
        run(player::use);
        List<class_1667> arrows = entities(class_1667.class);
        assertEquals(45, arrows.size());
        for (class_1667 arrow : arrows) {
            assertSame(player, arrow.owner);
            assertTrue(arrow.critical);
            assertEquals(1000, arrow.damage);
            // The speed is the full length of the velocity, so the check holds whatever direction
            // each arrow flies in.
            assertEquals(4, Math.sqrt(arrow.velocity.field_1352 * arrow.velocity.field_1352
                    + arrow.velocity.field_1351 * arrow.velocity.field_1351 + arrow.velocity.field_1350 * arrow.velocity.field_1350), 1e-9);
        }
    }

    @Test
    void darknessReachesOtherPlayersInRangeOnly() {
        class_3222 caster = join("Caster", 0, 0, true);
        // Edge sits exactly 50 blocks away and is reached, while Far at 51 is not, so the range
        // includes its bound; the caster is left out even at distance 0.
        class_3222 edge = join("Edge", 50, 0, false);
        class_3222 far = join("Far", 0, 51, false);
        command(caster, "givef darkness");
        run(caster::use);
        assertEquals("[darkness 500 ticks amplifier 0]", edge.effects.toString());
        assertTrue(caster.effects.isEmpty() && far.effects.isEmpty());
    }

    @Test
    void pearlCannonMovesPlayerAfterDelayToPointFixedAtUse() throws Exception {
        // One second instead of the default of 7 keeps the wait short.
        ModConfig.get().pearlCannonDelay = 1;
        class_3222 player = join("Pearler", 0, 0, true);
        command(player, "givef pearlcannon");
        look(player, 0, 45);
        run(player::use);
        // The look changes after use. Landing where the stasis test lands from a 45 degree look
        // shows that the target was fixed at use.
        look(player, 0, 90);
        assertTrue(player.told.contains("§bPearl Cannon: teleporting in §f1§b seconds..."));
        // The player moves forward along z, so z rising above 0 marks the teleport.
        await(() -> player.z > 0);
        assertEquals("0.00 64.21 1.41", player.method_73189().toString());
    }

    @Test
    void mafiaRodDropsTaggedTargetToVoid() throws Exception {
        ModConfig.get().mafiaDelay = 0;
        class_3222 op = join("Boss", 0, 0, true);
        class_3222 target = join("Rat", 20, 0, false);
        command(op, "mafia Rat");
        run(op::use);
        // The check is exact equality, so the target must end at -70, not merely somewhere below.
        await(() -> target.y == -70);
        assertTrue(op.method_6047().method_7960());
    }

    @Test
    void totemStasisCancelsDeathAndRestoresPlayer() {
        class_3222 player = join("Lucky", 3, 4, true);
        command(player, "givef totem-stasis");
        // Hunger and an effect are changed first, in the same task as the death, so the restore
        // shows on every count checked below.
        run(() -> {
            player.hunger.method_7580(3);
            player.method_6092(new class_1293(class_1294.field_38092, 100, 0));
            player.die();
        });
        assertTrue(player.method_5805());
        assertEquals(20, player.health);
        assertEquals(20, player.hunger.food);
        assertTrue(player.effects.isEmpty());
        // The message gives the block position: 3 64 4 comes from the join at 3, 4 and height 64.
        assertEquals("§e✦ Totem Stasis! 3 64 4", last(player));
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void deathBanDisconnectsTheDeadAndSoundsInRange() throws Exception {
        class_3222 victim = join("Victim", 0, 0, true);
        // Witness at 150 hears the sound and Stranger at 151 does not, so the sound range includes
        // 150.
        class_3222 near = join("Witness", 150, 0, false);
        class_3222 far = join("Stranger", 0, 151, false);
        command(victim, "deathban true");
        run(victim::die);
        // The disconnect happens over ticks, so the test waits until the player list no longer
        // holds the victim.
        await(() -> !server.method_3760().method_14571().contains(victim));
        assertTrue(victim.told.containsAll(List.of("died", "disconnected: §c§lYou Died!")));
        assertTrue(near.told.contains("sound wither"));
        assertFalse(far.told.contains("sound wither"));
    }

    @Test
    void joinAndLeaveNoticesReachPlayersInRangeOnly() {
        // Guest at 250 reaches Resident, Hermit at 1000 reaches nobody, and no one is told of
        // their own join or leave.
        class_3222 near = join("Resident", 0, 0, false);
        class_3222 far = join("Hermit", 1000, 0, false);
        class_3222 guest = join("Guest", 250, 0, false);
        run(guest.field_13987::leave);
        // The exact list also shows that Resident heard nothing of Hermit's join.
        assertEquals(List.of("§eGuest joined", "§eGuest left"), near.told);
        assertTrue(far.told.isEmpty() && guest.told.isEmpty());
    }
}
