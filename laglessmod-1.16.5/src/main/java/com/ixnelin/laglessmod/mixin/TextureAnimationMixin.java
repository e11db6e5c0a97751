/*
 * Throttles sprite animation updates by cancelling updateAnimation at its start when
 * disableTextureAnimations is on. In SUPER_FAST every update is skipped. In BALANCED only every
 * eighth update per sprite runs, and VANILLA is left alone.
 */
package com.ixnelin.laglessmod.mixin;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TextureAtlasSprite.class)
public class TextureAnimationMixin {

    /**
     * Added to each TextureAtlasSprite instance, so every sprite counts its own updates.
     */
    @Unique private int lagless$frameCounter = 0;

    @Inject(method = "updateAnimation", at = @At("HEAD"), cancellable = true)
    private void onUpdateAnimation(CallbackInfo ci) {
        if (LaglessConfig.CLIENT == null) return;
        if (!LaglessConfig.CLIENT.disableTextureAnimations.get()) return;

        LaglessConfig.PerformanceMode mode = LaglessConfig.CLIENT.performanceMode.get();
        if (mode == LaglessConfig.PerformanceMode.SUPER_FAST) {
            ci.cancel();

        } else if (mode == LaglessConfig.PerformanceMode.BALANCED) {
            lagless$frameCounter++;
            // Counts 1 to 7 are cancelled and count 8 runs, so one call in eight goes through.
            if (lagless$frameCounter % 8 != 0) {
                ci.cancel();
            }
            // Resets the counter once it passes 1000.
            if (lagless$frameCounter > 1000) lagless$frameCounter = 0;
        }
    }
}
