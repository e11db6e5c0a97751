// Stand-in for Minecraft 1.21's client: the fields LaglessMod reads and a screen to open.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Entity cameraEntity;
    public Player player;
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Font font = new Font();
    public Screen screen;
    /** Host side: the scaled window size that screens are laid out in. */
    public int width = 427, height = 240;

    public static Minecraft getInstance() { return INSTANCE; }

    /** Opens the screen: sizes it and runs its init(), which posts Forge's ScreenEvent.Init.Post. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        screen.init(this, width, height);
    }
}
