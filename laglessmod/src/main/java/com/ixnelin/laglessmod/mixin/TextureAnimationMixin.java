package com.ixnelin.laglessmod.mixin;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.renderer.texture.TextureAtlas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TextureAtlas.class)
public class TextureAnimationMixin {

    // Contador para o modo Balanced funcionar
    @Unique
    private int lagless$frameCounter = 0;

    /**
     * HEAD with cancel skips the entire frame advance for this atlas. The counter is a
     * per-instance field, so each atlas counts on its own.
     */
    @Inject(method = "cycleAnimationFrames", at = @At("HEAD"), cancellable = true)
    private void onCycleAnimationFrames(CallbackInfo ci) {
        // Animations keep running until the config exists.
        if (LaglessConfig.CLIENT == null || LaglessConfig.CLIENT.performanceMode == null) return;

        // 1. Se a opção "Static Textures" estiver desligada no Config, não faz nada.
        if (!LaglessConfig.CLIENT.disableTextureAnimations.get()) return;


        LaglessConfig.PerformanceMode mode = LaglessConfig.CLIENT.performanceMode.get();

        if (mode == LaglessConfig.PerformanceMode.SUPER_FAST) {
            // Modo No Limite -> BLOQUEIA SEMPRE
            ci.cancel();
        }

        else if (mode == LaglessConfig.PerformanceMode.BALANCED) {
            // Modo Balanceado -> DEIXA PASSAR 1 EM CADA 8 CHAMADAS
            lagless$frameCounter++;

            // Se NÃO for a 8ª chamada, bloqueia (pula a animação neste ciclo)
            if (lagless$frameCounter % 8 != 0) {
                // Only calls 8, 16, 24 and so on pass, so 64 calls give 8 frames. The counter
                // advances only in BALANCED.
                ci.cancel();
            }

            // Reseta o contador se passar muito (para evitar overflow)
            if (lagless$frameCounter > 1000) lagless$frameCounter = 0;
        }

        // Se for VANILLA -> DEIXA RODAR NORMAL (Não entra nos ifs acima)
    }
}
