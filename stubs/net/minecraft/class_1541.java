// Stand-in for the game's primed TNT: its fuse counts down each tick, and at zero it explodes
// (no blocks are destroyed).
package net.minecraft;

public class class_1541 extends class_1297 {
    public int fuse = 80;

    public class_1541(class_3218 world, double x, double y, double z, class_1309 igniter) {
        super("tnt", world);
        method_5859(x, y, z);
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }

    @Override
    void tick() {
        super.tick();
        if (--fuse <= 0) {
            method_31472();
            world.explosions.merge(kind, 1, Integer::sum);
        }
    }

    @Override
    public String toString() {
        return super.toString() + ", fuse " + fuse;
    }
}
