// Stand-in for the game's sound list, named by what the mod plays them for.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_15075 = new class_6880<>(new class_3414("payload_use"));
    public static final class_6880<class_3414> field_15152 = new class_6880<>(new class_3414("nuke_burst"));
    public static final class_3414 field_15136 = new class_3414("wither");
}
