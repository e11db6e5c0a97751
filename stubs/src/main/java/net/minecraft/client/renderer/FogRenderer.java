// Stand-in for Minecraft 1.21's FogRenderer: sets the fog from the view distance only.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.Camera;

public class FogRenderer {
    public enum FogMode { FOG_TERRAIN }

    /**
     * Ignores camera and thickFog, unlike Minecraft, which uses both.
     */
    public static void setupFog(Camera camera, FogMode fogMode, float viewDistance, boolean thickFog, float partialTick) {
        RenderSystem.setShaderFogStart(viewDistance / 2);
        RenderSystem.setShaderFogEnd(viewDistance);
    }
}
