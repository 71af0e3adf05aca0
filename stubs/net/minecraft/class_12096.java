// Stand-in for the game's permission set: a level, which has every permission up to it.
package net.minecraft;

public record class_12096(int level) {
    public boolean hasPermission(class_12087 permission) {
        return level >= permission.level();
    }
}
