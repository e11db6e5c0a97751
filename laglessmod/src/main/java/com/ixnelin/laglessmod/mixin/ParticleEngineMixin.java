package com.ixnelin.laglessmod.mixin;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleEngine.class)
public class ParticleEngineMixin {

    /**
     * This mixin injects into the particle tick method of the ParticleEngine class.
     * Its purpose is to implement culling for particles, improving performance by
     * removing particles that are too far from the camera, unless VANILLA mode is selected.
     *
     * @param particle The particle instance being ticked.
     * @param ci The callback info, used to cancel the original method's execution.
     */
    @Inject(method = { "tickParticle", "m_107345_" }, at = @At("HEAD"), cancellable = true)
    private void onTickParticle(Particle particle, CallbackInfo ci) {

        // --- Configuration Check ---
        // Retrieve the current performance mode.
        LaglessConfig.PerformanceMode mode = LaglessConfig.CLIENT.performanceMode.get();

        // If VANILLA mode is selected, allow the particle to tick as per normal Minecraft behavior.
        if (mode == LaglessConfig.PerformanceMode.VANILLA) return;

        // --- Culling Logic ---
        // Only apply particle culling if it's explicitly enabled in the configuration.
        if (LaglessConfig.CLIENT.enableParticleCulling.get()) {
            // This uses a fixed 32-block limit and ignores maxParticleRenderDistance. Culling
            // stays off outside a world, because the player is null there.
            Minecraft mc = Minecraft.getInstance();

            // If the player is not in a world, there's no point in calculating particle distance.
            if (mc.player == null) return;

            // Get the main camera's position. This can be different from the player's position
            // due to third-person views or other camera modifications.
            Vec3 camPos = mc.gameRenderer.getMainCamera().getPosition();

            // Use the accessor to read the private 'x', 'y', 'z' fields.
            // These are the current world coordinates of the particle.
            double pX = ((ParticleAccessor) particle).getX();
            // The distance includes height, unlike FrustumMixin's horizontal-only test.
            double pY = ((ParticleAccessor) particle).getY();
            double pZ = ((ParticleAccessor) particle).getZ();

            // Calculate the squared distance from the particle to the camera.
            // Using squared distance is computationally more efficient than calculating the actual distance,
            // as it avoids a square root operation.
            double distSqr = (pX - camPos.x) * (pX - camPos.x)
                           + (pY - camPos.y) * (pY - camPos.y)
                           + (pZ - camPos.z) * (pZ - camPos.z);

            // If the particle is beyond the maximum distance,
            // remove it from the world and cancel its tick method.
            if (distSqr > 1024) { // Hardcoded max distance (32 blocks squared).
                // This removes the particle for good. Unlike the entity and frustum checks, which
                // only skip drawing, it does not reappear if the camera comes back within 32
                // blocks.
                particle.remove(); // Remove the particle from the game.
                // Cancelling stops the rest of this tick from running for the particle that was
                // just removed.
                ci.cancel(); // Prevent the original tick method from executing.
            }
        }
    }
}
