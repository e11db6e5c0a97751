// Stand-in for Minecraft 1.21's EntityRenderDispatcher: renders every entity it is asked about.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    /**
     * Always true; Minecraft also checks distance and the frustum.
     */
    public boolean shouldRender(Entity entity, Frustum frustum, double camX, double camY, double camZ) { return true; }
}
