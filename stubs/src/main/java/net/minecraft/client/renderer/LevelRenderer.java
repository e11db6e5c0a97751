// Stand-in for Minecraft 1.21's LevelRenderer: counts the times it draws the clouds.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Matrix4f;

public class LevelRenderer {
    private int cloudsDrawn;

    public void renderClouds(PoseStack poseStack, Matrix4f frustumMatrix, Matrix4f projectionMatrix, float partialTick,
            double camX, double camY, double camZ) {
        cloudsDrawn++;
    }

    /** Host side: how many times the clouds were drawn. */
    public int getCloudsDrawn() { return cloudsDrawn; }
}
