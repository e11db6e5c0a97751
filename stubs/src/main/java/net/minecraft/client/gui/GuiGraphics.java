// Stand-in for Minecraft 1.21's GuiGraphics: records the text it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** Host side: the text drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawn.add(text.getString()); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(text);
        return x;
    }
}
