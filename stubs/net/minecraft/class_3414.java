// Stand-in for the game's sound event: its name.
package net.minecraft;

public record class_3414(String name) {
}
