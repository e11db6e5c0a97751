// Stand-in for Minecraft 1.21's Camera: a position and a pitch.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float xRot;

    /** Host side: places the camera. */
    public void setup(Vec3 position, float xRot) {
        this.position = position;
        this.xRot = xRot;
    }

    public Vec3 getPosition() { return position; }
    public float getXRot() { return xRot; }
}
