package com.ixnelin.laglessmod.mixin;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs before vanilla's shouldRender. Returning without a value lets vanilla decide, so this code
 * can only hide entities, never force one to be visible.
 */
@Mixin(EntityRenderDispatcher.class)
public class EntityRenderMixin {

    /**
     * This mixin injects into the 'shouldRender' method of the EntityRenderDispatcher class.
     * Its purpose is to implement smart entity culling to improve rendering performance.
     * It decides whether an entity should be rendered based on its distance to the camera and whether it's vertically relevant.
     *
     * @param entity The entity being checked for rendering.
     * @param frustum The view frustum (not directly used in this implementation but standard for shouldRender).
     * @param camX The camera's X coordinate.
     * @param camY The camera's Y coordinate.
     * @param camZ The camera's Z coordinate.
     * @param cir The callback info returnable, used to cancel the original method's execution and return a custom value.
     */
    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    public void onShouldRender(Entity entity, Frustum frustum, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> cir) {

        // --- Exceptions (Entities that should always be rendered) ---

        // Player Main protection:
        // Never cull players, the camera entity, or entities riding a player.
        if (entity instanceof Player) return;
        // These exemptions run before the config is read, so they hold in every mode and even when
        // culling is disabled.
        if (entity == Minecraft.getInstance().cameraEntity) return;
        if (entity.getVehicle() instanceof Player) return;

        // Boss protection:
        // Always render prominent bosses that have global visibility (e.g., Ender Dragon, Wither).
        if (entity instanceof EnderDragon || entity instanceof WitherBoss) return;

        // --- Culling Logic ---

        // Safety check: Ensure the client configuration is loaded.
        if (LaglessConfig.CLIENT == null) return;

        // Check if smart entity culling is enabled in the config.
        if (LaglessConfig.CLIENT.enableEntityCulling.get()) {
            // The limits below are fixed per mode. maxEntityRenderDistance is not read here.
            LaglessConfig.PerformanceMode mode = LaglessConfig.CLIENT.performanceMode.get();

            // In Vanilla mode, we let the original shouldRender logic handle rendering.
            if (mode == LaglessConfig.PerformanceMode.VANILLA) {
                return;
            }

            // This is a squared distance compared with squared limits: 256 is 16 blocks, 1225 is
            // 35 blocks and 2500 is 50 blocks.
            double distSqr = entity.distanceToSqr(camX, camY, camZ);
            // Only the entity's Y position is compared, so a tall entity whose position is past
            // the limit is hidden even if part of it is close to the camera height.
            double yDiff = Math.abs(entity.getY() - camY);

            // "Pelo Limpo" (Vertical Culling):
            // Entities that are too far above or below the camera's vertical position are culled.
            double maxVertical = (mode == LaglessConfig.PerformanceMode.SUPER_FAST) ? 20.0 : 35.0;

            // The vertical test comes first and applies at any distance. In SUPER_FAST, an entity
            // 21 blocks straight above the camera is hidden.
            if (yDiff > maxVertical) {
                cir.setReturnValue(false); // Do not render.
                return;
            }

            // "Entidades Leves" Distance Culling:
            // Small, often less important entities (like item entities and projectiles) are culled at closer distances.
            if ((entity instanceof ItemEntity || entity instanceof Projectile) && distSqr > 256.0) {
                cir.setReturnValue(false); // Do not render.
                return;
            }

            // General Distance Culling:
            // All other entities are culled if they are beyond a certain maximum render distance.
            // The distance is increased in BALANCED mode for better visual fidelity compared to SUPER_FAST.
            double maxDist = (mode == LaglessConfig.PerformanceMode.SUPER_FAST) ? 1225.0 : 2500.0;

            // Example: in BALANCED, an entity 51 blocks away gives 2601, which exceeds 2500, so it
            // is hidden.
            if (distSqr > maxDist) {
                cir.setReturnValue(false); // Do not render.
            }

            // If none of the culling conditions are met, allow the original shouldRender logic to proceed.
        }
    }
}
