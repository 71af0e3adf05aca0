// Stand-in for the game's permission list: the moderator permission (level 1).
package net.minecraft;

public class class_12099 {
    public static final class_12087 field_63209 = new class_12087(1);
}
