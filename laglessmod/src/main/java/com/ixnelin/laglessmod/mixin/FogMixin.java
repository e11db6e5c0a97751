package com.ixnelin.laglessmod.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// garante que este ficheiro está a chamar a classe de fog
@Mixin(FogRenderer.class)
public class FogMixin {


    /**
     * TAIL runs after setupFog has set its own fog. At HEAD, the game's values would overwrite
     * these. This runs for every fog mode.
     */
    @Inject(method = "setupFog", at = @At("TAIL"))
    private static void onSetupFog(Camera camera, FogRenderer.FogMode fogMode, float viewDistance, boolean thickFog, float partialTick, CallbackInfo ci) {

        // Both conditions are required. Otherwise the fog setupFog produced is left untouched.
        if (LaglessConfig.CLIENT.performanceMode.get() == LaglessConfig.PerformanceMode.SUPER_FAST
                && LaglessConfig.CLIENT.enableThickFog.get()) {

            float cutOff = LaglessConfig.CLIENT.verticalCullingY.get();
            // abs treats looking up and looking down the same way.
            float pitch = Math.abs(camera.getXRot());

            // Lógica de Fog:
            // Olhando para o horizonte a visibilidade é máxima (128 blocos);
            // quanto mais inclinado para cima ou para baixo, mais perto a fog fica.
            float targetFogEnd;

            if (pitch < 15) {
                // Se olhar para o horizonte, a visibilidade é normal
                targetFogEnd = 128;
            } else if (pitch > 60) {
                // Se olhar muito para cima ou para baixo, a fog encosta no seu nariz
                targetFogEnd = cutOff + 12;
            } else {
                // Transição suave usando Lerp
                // Mapeia o pitch de 15 a 60 graus para o progresso de 0 a 1
                float progress = (pitch - 15f) / 45f;
                // Continuous at both ends: 128 at pitch 15 and cutOff + 12 at pitch 60. With
                // cutOff 16 and pitch 37.5, progress is 0.5 and the end is 78.
                targetFogEnd = Mth.lerp(progress, 128f, cutOff + 12f);
            }

            // Aplicar a grossura na tela
            // Start 0 significa que o cinza começa no seu nariz.
            RenderSystem.setShaderFogStart(0f);
            RenderSystem.setShaderFogEnd(targetFogEnd);
        }
    }
}
