// Stand-in for Minecraft 1.21's Frustum: the camera position; every box is inside.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    private double camX;
    private double camY;
    private double camZ;

    public void prepare(double camX, double camY, double camZ) {
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
    }

    /**
     * Always true here; Minecraft culls boxes outside the view.
     */
    public boolean isVisible(AABB aabb) { return true; }
}
