// Stand-in for the game's status effect list.
package net.minecraft;

/**
 * Only four game effects exist here.
 */
public class class_1294 {
    public static final class_1291 field_5918 = new class_1291("fire_resistance");
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5910 = new class_1291("strength");
    public static final class_1291 field_38092 = new class_1291("darkness");
}
