// Stand-in for Minecraft 1.21's video settings screen: its own widgets are not rebuilt.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends Screen {
    public VideoSettingsScreen() { super(Component.literal("Video Settings")); }

    @Override
    protected void init() {
    }
}
