// Stand-in for the game's item: its id comes from the registry key in its settings.
package net.minecraft;

public class class_1792 {
    private final class_2960 id;

    public class_1792(class_1793 settings) {
        this.id = settings.key.id();
    }

    @Override
    public String toString() {
        return id.toString();
    }

    /** Item settings. Stack size, rarity and durability are accepted; nothing here reads them. */
    public static class class_1793 {
        private class_5321<class_1792> key;

        public class_1793 method_7889(int maxCount) {
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }
}
