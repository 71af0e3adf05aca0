// Stand-in for the game's damage source; nothing about it is modelled.
package net.minecraft;

public class class_1282 {
}
