// Stand-in for the game's world type: here never the client's.
package net.minecraft;

public abstract class class_1937 {
    public boolean method_8608() {
        return false;
    }
}
