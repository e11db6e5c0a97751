// Stand-in for Minecraft 1.21's Component: plain text with a formatting per part.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

/**
 * Styles here are one ChatFormatting, not Minecraft's Style.
 */
public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text); }

    /** The whole text, this part and then its siblings. */
    String getString();

    /** This part's own text. */
    String getContents();

    /** This part's formatting, or null. */
    ChatFormatting getStyle();

    List<Component> getSiblings();
}
