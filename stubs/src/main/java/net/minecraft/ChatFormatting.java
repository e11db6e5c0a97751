// Stand-in for Minecraft 1.21's ChatFormatting: the colours LaglessMod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN, AQUA, RED
}
