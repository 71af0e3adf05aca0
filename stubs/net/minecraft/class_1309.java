// Stand-in for the game's living entity: health (at most 20) and status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 extends class_1297 {
    public float health = 20;
    public final List<class_1293> effects = new ArrayList<>();

    public class_1309(String kind, class_3218 world) {
        super(kind, world);
    }

    /**
     * Unlike the game, which also clamps at 0, this stub lets a negative health value stay.
     */
    public void method_6033(float health) {
        this.health = Math.min(health, method_6063());
    }

    public float method_6063() {
        return 20;
    }

    /**
     * Appends even a duplicate effect, where the game merges a repeated effect into the existing
     * one.
     */
    public boolean method_6092(class_1293 effect) {
        return effects.add(effect);
    }

    public boolean method_6012() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    @Override
    public String toString() {
        return super.toString() + ", health " + health + ", effects " + effects;
    }
}
