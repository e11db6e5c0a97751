/*
 * Hooks the start of the entity render check to hide entities more aggressively than the vanilla
 * check. Returning without a value lets the vanilla check decide, and setting false skips
 * rendering for that frame. Players, VANILLA mode and disabled culling always fall through.
 * Otherwise, a height limit applies first, then a tighter limit for item entities, then a general
 * limit on distSqr.
 */
package com.ixnelin.laglessmod.mixin;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRendererManager.class)
public class EntityRenderMixin {

    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    public void onShouldRender(Entity entity, ClippingHelper camera, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> cir) {

        // Players are never culled here, whatever the mode.
        if (entity instanceof PlayerEntity) return;
        if (LaglessConfig.CLIENT == null) return;
        if (!LaglessConfig.CLIENT.enableEntityCulling.get()) return;

        LaglessConfig.PerformanceMode mode = LaglessConfig.CLIENT.performanceMode.get();
        if (mode == LaglessConfig.PerformanceMode.VANILLA) return;

        double distSqr = entity.func_70092_e(camX, camY, camZ);
        double yDiff = Math.abs(entity.func_226278_cu_() - camY);
        // For example, in SUPER_FAST an entity 25 blocks above the camera exceeds 20.0 and is
        // hidden, while in BALANCED it is kept because the limit is 35.0.
        double maxVertical = (mode == LaglessConfig.PerformanceMode.SUPER_FAST) ? 20.0 : 35.0;
        if (yDiff > maxVertical) {
            cir.setReturnValue(false);
            return;
        }

        if (entity instanceof ItemEntity) {
            // 256.0 is 16 * 16, so item entities use this fixed limit in both non-vanilla modes.
            if (distSqr > 256.0) {
                cir.setReturnValue(false);
                return;
            }
        }
        // 1225.0 is 35 * 35 and 2500.0 is 50 * 50; entities within these limits keep the vanilla
        // result.
        double maxDist = (mode == LaglessConfig.PerformanceMode.SUPER_FAST) ? 1225.0 : 2500.0;
        if (distSqr > maxDist) {
            cir.setReturnValue(false);
        }
    }
}
