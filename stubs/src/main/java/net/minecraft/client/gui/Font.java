// Stand-in for Minecraft 1.21's Font: nothing is drawn with it here.
package net.minecraft.client.gui;

public class Font {
}
