/*
 * Rewrites the fog distances after vanilla fog setup, only in SUPER_FAST with thick fog enabled.
 * The fog end is chosen from the absolute camera pitch read through func_216777_e.
 */
package com.ixnelin.laglessmod.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FogRenderer.class)
public class FogMixin {

    /**
     * Injecting at TAIL lets these calls override whatever fog start and end vanilla just set.
     */
    @Inject(method = "setupFog", at = @At("TAIL"))
    private static void onSetupFog(ActiveRenderInfo activeRenderInfoIn, FogRenderer.FogType fogTypeIn, float partialTicks, boolean glFog, CallbackInfo ci) {
        if (LaglessConfig.CLIENT == null) return;

        if (LaglessConfig.CLIENT.performanceMode.get() != LaglessConfig.PerformanceMode.SUPER_FAST) return;

        if (!LaglessConfig.CLIENT.enableThickFog.get()) return;

        float cutOff = LaglessConfig.CLIENT.verticalCullingY.get().floatValue();
        float pitch = Math.abs(activeRenderInfoIn.func_216777_e());

        float fogStart = 0.0f;
        float fogEnd;

        // For pitch below 15 the fog ends at 128.0, and for pitch above 60 it ends at cutOff + 12,
        // which is 28.0 with the default cutOff of 16.
        if (pitch < 15.0f) {
            fogEnd = 128.0f;
        } else if (pitch > 60.0f) {
            fogEnd = cutOff + 12.0f;
        } else {
            // progress runs from 0 at pitch 15 to 1 at pitch 60; for example, pitch 37.5 gives
            // 0.5, which is passed with 128.0 and cutOff + 12.
            float progress = (pitch - 15.0f) / 45.0f;
            fogEnd = MathHelper.func_219799_g(progress, 128.0f, cutOff + 12.0f);
        }

        RenderSystem.fogStart(fogStart);
        RenderSystem.fogEnd(fogEnd);
        RenderSystem.fogMode(GlStateManager.FogMode.LINEAR);
    }
}
