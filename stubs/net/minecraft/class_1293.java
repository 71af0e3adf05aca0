// Stand-in for the game's status effect instance: an effect, its ticks and amplifier.
package net.minecraft;

public record class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean visible) {
    public class_1293(class_1291 effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    @Override
    public String toString() {
        return effect + " " + duration + " ticks amplifier " + amplifier;
    }
}
