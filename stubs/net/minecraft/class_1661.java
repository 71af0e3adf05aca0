// Stand-in for the game's player inventory: 36 slots (0-8 the hotbar) and the off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public class_1799 offHand = new class_1799(null, 0);
    public int selected;

    public class_1661() {
        Arrays.fill(main, offHand);
    }

    /** Puts the stack into the first free slot. */
    public boolean method_7398(class_1799 stack) {
        for (int slot = 0; slot < main.length; slot++) {
            if (main[slot].method_7960()) {
                main[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
