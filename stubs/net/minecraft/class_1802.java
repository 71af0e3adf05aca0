// Stand-in for the game's item list: the two game items the mod hands out.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8107 = item("arrow");
    public static final class_1792 field_47831 = item("wolf_armor");

    private static class_1792 item(String path) {
        return new class_1792(new class_1792.class_1793().method_63686(
                class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path))));
    }
}
