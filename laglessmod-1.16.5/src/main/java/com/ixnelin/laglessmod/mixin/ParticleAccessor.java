/*
 * Exposes ParticleManager's byType map, which holds particle queues keyed by render type, so
 * ParticleEngineMixin can trim them.
 */
package com.ixnelin.laglessmod.mixin;

import java.util.Map;
import java.util.Queue;

import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ParticleManager.class)
public interface ParticleAccessor {
    @Accessor("byType")
    Map<IParticleRenderType, Queue<Particle>> getByType();
}
