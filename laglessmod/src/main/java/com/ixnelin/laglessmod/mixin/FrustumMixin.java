package com.ixnelin.laglessmod.mixin;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Frustum.class)
public abstract class FrustumMixin {

    /**
     * These are the camera position stored in this frustum. Every test below measures from it, not
     * from the player.
     */
    @Shadow private double camX;
    @Shadow private double camY;
    @Shadow private double camZ;

    /**
     * This mixin injects into the 'isVisible' method of the Frustum class.
     * Its purpose is to implement more aggressive culling based on the player's Y-level,
     * specifically for the "SUPER_FAST" performance mode, aimed at improving performance on low-end PCs.
     *
     * @param aabb The Axis-Aligned Bounding Box of the object being checked for visibility.
     * @param cir The callback info returnable, used to cancel the original method's execution and return a custom visibility result.
     */
    @Inject(method = "isVisible(Lnet/minecraft/world/phys/AABB;)Z", at = @At("HEAD"), cancellable = true)
    private void onIsVisible(AABB aabb, CallbackInfoReturnable<Boolean> cir) {

        // Check if the current performance mode is SUPER_FAST.
        if (LaglessConfig.CLIENT.performanceMode.get() == LaglessConfig.PerformanceMode.SUPER_FAST) {

            // Get the vertical culling height from the configuration.
            double cutOff = LaglessConfig.CLIENT.verticalCullingY.get();

            // --- Low Camera Culling ---
            // Quando a câmera está baixa (abaixo de Y 55), blocos longe
            // na horizontal são removidos.

            double blockX = (aabb.minX + aabb.maxX) / 2.0;
            // This is the box centre on X and Z only, so the box's height never affects the
            // horizontal tests.
            double blockZ = (aabb.minZ + aabb.maxZ) / 2.0;

            double dX = blockX - camX;
            double dZ = blockZ - camZ;
            // Example: a box centred 20 blocks east and 20 blocks north gives 800, which exceeds
            // the 576 limit of 24 blocks.
            double distSqr = dX * dX + dZ * dZ; // Distância horizontal ao quadrado (ignora altura Y)

            // Se for muito perto (16 blocos), sempre mostre.
            if (distSqr < 256.0) return;

            // Culling com a câmera baixa (Camera Y < 55)
            if (camY < 55.0) {
                // Se o bloco está a mais de 24 blocos de distância horizontal,
                // ele é considerado invisível.
                if (distSqr > 576.0) {
                    // This only applies while the camera is below Y 55. Boxes inside the 16-block
                    // near zone were already let through above and are never hidden by either
                    // test.
                    cir.setReturnValue(false);
                    return;
                }
            }

            // --- Vertical Culling (Void Mode) ---
            // 'enableVerticalCulling' checks if blocks are too far below the camera.
           if (LaglessConfig.CLIENT.enableVerticalCulling.get()) {
                // If the box's top is below the camera's Y level minus the cutoff,
                // it's considered not visible.
                if (aabb.maxY < camY - cutOff) {
                    // With a cutoff of 16 and the camera at Y 60, any box whose top is below Y 44
                    // is hidden unless it is within 16 blocks horizontally.
                    cir.setReturnValue(false); // Indicate that the box should not be rendered.
                }
            }

            // --- Thickness Culling (Handled by FogMixin) ---
            // 'enableThickFog' is handled by FogMixin.onSetupFog,
            // allowing for dynamic fog thickness based on pitch.
        }
    }
}
