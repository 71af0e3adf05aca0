// Stand-in for the game's hunger manager: the food level, 20 at join.
package net.minecraft;

public class class_1702 {
    public int food = 20;

    public void method_7580(int food) {
        this.food = food;
    }
}
