// Stand-in for the game's wolf: its owner, whether it attacks, and its body armor.
package net.minecraft;

public class class_1493 extends class_1309 {
    public class_1657 owner;
    public boolean attacking;
    public class_1799 armor = new class_1799(null, 0);

    /**
     * The type argument is ignored; the kind is always wolf.
     */
    public class_1493(class_1299 type, class_3218 world) {
        super("wolf", world);
    }

    public void method_6170(class_1657 owner) {
        this.owner = owner;
    }

    public void method_19540(boolean attacking) {
        this.attacking = attacking;
    }

    public void method_56678(class_1799 armor) {
        this.armor = armor;
    }

    @Override
    public String toString() {
        return super.toString() + ", owner " + owner + ", attacking " + attacking + ", armor " + armor;
    }
}
