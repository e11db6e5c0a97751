// Stand-in for Minecraft 1.21's TextureAtlas: counts the animation frames it advances.
package net.minecraft.client.renderer.texture;

public class TextureAtlas {
    private int frames;

    public void cycleAnimationFrames() { frames++; }

    /** Host side: how many frames were advanced. */
    public int getFrames() { return frames; }
}
