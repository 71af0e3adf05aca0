// Stand-in for the game's permission: the level it needs.
package net.minecraft;

public record class_12087(int level) {
}
