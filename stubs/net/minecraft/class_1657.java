// Stand-in for the game's player: the inventory, whose selected hotbar slot is the main hand.
package net.minecraft;

public class class_1657 extends class_1309 {
    public final class_1661 inventory = new class_1661();

    public class_1657(class_3218 world) {
        super("player", world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return inventory.main[inventory.selected];
    }

    public class_1799 method_6079() {
        return inventory.offHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6047();
    }
}
