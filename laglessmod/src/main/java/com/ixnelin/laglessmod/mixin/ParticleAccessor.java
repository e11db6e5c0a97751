/*
 * Exposes a particle's protected x, y and z coordinates through Mixin accessors for reading its
 * position.
 */
package com.ixnelin.laglessmod.mixin;

import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Particle.class)
public interface ParticleAccessor {
    @Accessor("x") double getX();
    @Accessor("y") double getY();
    @Accessor("z") double getZ();
}
