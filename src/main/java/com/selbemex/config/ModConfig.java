package com.selbemex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.selbemex.SelbeMexMod;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    /**
     * The path is resolved once, when the class loads, inside the Fabric config directory.
     */
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("selbemex.json");

    public boolean deathBanEnabled = false;
    public String deathBanMessage = "§c§lYou Died!";
    public boolean deathBanWitherSound = true;
    public String deathBanDuration = "0";
    public int deathSoundRange = 150;
    public int proximityRange = 250;
    public int mafiaDelay = 2;
    public int mafiaVoidY = -70;
    public int pearlCannonDelay = 7;
    public double railgunVelocity = 4.0;
    public int railgunDelay = 0;
    public int rodDelay = 1;
    public int nukeRings = 10;
    public int wolfAmount = 150;
    public int darknessDuration = 25;
    public double darknessRange = 50.0;

    private static ModConfig INSTANCE;

    /**
     * Returns null until load() has run.
     */
    public static ModConfig get() { return INSTANCE; }

    public static void load() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        if (Files.exists(CONFIG_FILE)) {
            try (Reader r = Files.newBufferedReader(CONFIG_FILE)) {
                // Keys missing from the file keep the defaults above, because Gson builds the
                // object through the no-arg constructor.
                INSTANCE = gson.fromJson(r, ModConfig.class);
                // An empty file parses to null and is treated as a missing one.
                if (INSTANCE == null) INSTANCE = new ModConfig();
            } catch (Exception e) {
                // Any read or parse failure falls back to all defaults, and the unreadable file is
                // kept as it is for the user to fix.
                SelbeMexMod.LOGGER.warn("Could not read " + CONFIG_FILE + ", using defaults: " + e.getMessage());
                INSTANCE = new ModConfig();
                return;
            }
        } else {
            INSTANCE = new ModConfig();
        }
        // Saving after every load but a failed read writes out any newly added options, so the
        // file always lists each field.
        INSTANCE.save();
    }

    public void save() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Write failures are swallowed, and the config in memory stays in use either way.
        try (Writer w = Files.newBufferedWriter(CONFIG_FILE)) {
            gson.toJson(this, w);
        } catch (Exception ignored) {}
    }
}
