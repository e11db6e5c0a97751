// Stand-in for Minecraft 1.21's ParticleEngine: ticks one particle.
package net.minecraft.client.particle;

public class ParticleEngine {
    public void tickParticle(Particle particle) { particle.tick(); }
}
