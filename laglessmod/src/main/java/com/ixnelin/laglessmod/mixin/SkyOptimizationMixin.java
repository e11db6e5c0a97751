/*
 * Cancels renderClouds at its start whenever the mode is SUPER_FAST, so no clouds are drawn. Other
 * modes, and the case before the config exists, fall through to the normal cloud rendering.
 */
package com.ixnelin.laglessmod.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.renderer.LevelRenderer;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public class SkyOptimizationMixin {

    /**
     * The full descriptor picks the renderClouds overload that takes a PoseStack, two Matrix4f, a
     * float and three doubles.
     */
    @Inject(method = "renderClouds(Lcom/mojang/blaze3d/vertex/PoseStack;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;FDDD)V", at = @At("HEAD"), cancellable = true)
    private void onRenderClouds(PoseStack poseStack, Matrix4f frustumMatrix, Matrix4f projectionMatrix, float partialTicks, double viewEntityX, double viewEntityY, double viewEntityZ, CallbackInfo ci) {
        if (LaglessConfig.CLIENT == null) return;
        if (LaglessConfig.CLIENT.performanceMode.get() == LaglessConfig.PerformanceMode.SUPER_FAST) {
            ci.cancel();
        }
    }
}
