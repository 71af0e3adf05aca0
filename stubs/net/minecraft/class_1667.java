// Stand-in for the game's arrow: shot from its owner's eyes, with its damage, critical flag and
// pierce level.
package net.minecraft;

public class class_1667 extends class_1297 {
    public final class_1309 owner;
    public boolean critical;
    public double damage = 2;
    public int pierce;

    /**
     * Both stacks are ignored, and the arrow starts at the owner's eyes, where the game places it
     * 0.1 lower.
     */
    public class_1667(class_3218 world, class_1309 owner, class_1799 stack, class_1799 shotFrom) {
        super("arrow", world);
        this.owner = owner;
        class_243 eye = owner.method_33571();
        method_5859(eye.field_1352, eye.field_1351, eye.field_1350);
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public void method_20803(int pierce) {
        this.pierce = pierce;
    }

    @Override
    public String toString() {
        return super.toString() + ", owner " + owner + ", critical " + critical + ", damage " + damage + ", pierce " + pierce;
    }
}
