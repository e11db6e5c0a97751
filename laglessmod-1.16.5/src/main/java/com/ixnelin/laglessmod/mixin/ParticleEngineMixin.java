/*
 * Trims ParticleManager's particle queues at the start of each renderParticles call. It reads them
 * through ParticleAccessor, which works because this mixin and the accessor target the same class.
 * In VANILLA nothing is removed.
 */
package com.ixnelin.laglessmod.mixin;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.ixnelin.laglessmod.config.LaglessConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.Queue;

import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleManager.class)
public class ParticleEngineMixin {

    @Inject(method = "renderParticles", at = @At("HEAD"))
    private void onRenderParticles(MatrixStack matrixStackIn, IRenderTypeBuffer.Impl bufferIn, LightTexture lightTextureIn, ActiveRenderInfo activeRenderInfoIn, float partialTicks, CallbackInfo ci) {
        if (LaglessConfig.CLIENT == null) return;
        LaglessConfig.PerformanceMode mode = LaglessConfig.CLIENT.performanceMode.get();
        if (mode == LaglessConfig.PerformanceMode.VANILLA) return;
        // This cast only succeeds because the mixin system applies ParticleAccessor to
        // ParticleManager, which this instance is at runtime.
        ParticleAccessor accessor = (ParticleAccessor) this;
        Map<IParticleRenderType, Queue<Particle>> particles = accessor.getByType();
        // The cap applies to each render type's queue separately, not to the total count.
        int maxParticles = (mode == LaglessConfig.PerformanceMode.SUPER_FAST) ? 50 : 200;
        for (Queue<Particle> queue : particles.values()) {
            if (queue.size() > maxParticles) {
                // Remove excess particles
                Iterator<Particle> it = queue.iterator();
                // Removes particles from the start of the queue's iteration order until the size
                // reaches the cap; for example, 230 particles in BALANCED lose the first 30 and
                // keep 200.
                while (it.hasNext() && queue.size() > maxParticles) {
                    it.next();
                    it.remove();
                }
            }
        }
    }
}
