// Stand-in for the game's registry: values stored under their ids, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    public final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <T, V extends T> V method_10230(class_2378<T> registry, class_2960 id, V value) {
        registry.entries.put(id, value);
        return value;
    }

    public static <T, V extends T> V method_39197(class_2378<T> registry, class_5321<T> key, V value) {
        return method_10230(registry, key.id(), value);
    }
}
