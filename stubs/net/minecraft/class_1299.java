// Stand-in for the game's entity types: the wolf.
package net.minecraft;

public enum class_1299 {
    field_6055
}
