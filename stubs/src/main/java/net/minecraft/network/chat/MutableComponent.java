// Stand-in for Minecraft 1.21's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String contents;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String contents) { this.contents = contents; }

    public MutableComponent withStyle(ChatFormatting style) {
        // Each call replaces the single stored formatting, where Minecraft merges every formatting
        // into the existing style.
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(contents);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override public String getContents() { return contents; }
    @Override public ChatFormatting getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }
}
