package com.ixnelin.laglessmod.mixin;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.renderer.WorldRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WorldRenderer.class)
public class SkyOptimizationMixin {

    @Inject(method = "renderClouds(Lcom/mojang/blaze3d/matrix/MatrixStack;FDDD)V", at = @At("HEAD"), cancellable = true)
    private void onRenderClouds(MatrixStack matrixStackIn, float partialTicks, double viewEntityX, double viewEntityY, double viewEntityZ, CallbackInfo ci) {
        if (LaglessConfig.CLIENT == null) return;
        if (LaglessConfig.CLIENT.performanceMode.get() == LaglessConfig.PerformanceMode.SUPER_FAST) {
            ci.cancel();
        }
    }
}
