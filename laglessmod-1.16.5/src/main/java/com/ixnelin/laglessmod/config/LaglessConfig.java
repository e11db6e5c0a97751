/*
 * Declares the client-side settings as one Forge config spec and exposes them as static handles.
 * The static block builds the spec and the ClientConfig holder in one pass, so the CLIENT values
 * and the SPEC registered by LaglessMod always describe the same entries. The event handler and
 * the mixins read these values on each call. The performance mode is the main switch, and the
 * boolean and range entries tune or disable single effects within it.
 */
package com.ixnelin.laglessmod.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.EnumValue;

import org.apache.commons.lang3.tuple.Pair;

public class LaglessConfig {
    public static final ClientConfig CLIENT;
    public static final ForgeConfigSpec SPEC;

    static {
        // configure calls the ClientConfig constructor with the builder and returns both the
        // filled holder and the finished spec, so each field below is bound to an entry of this
        // spec.
        final Pair<ClientConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(ClientConfig::new);
        SPEC = specPair.getRight();
        CLIENT = specPair.getLeft();
    }

    /**
     * The declaration order VANILLA, BALANCED, SUPER_FAST matches the cycle order used by the
     * video settings button, and VANILLA is the default.
     */
    public enum PerformanceMode {
        VANILLA,
        BALANCED,
        SUPER_FAST
    }

    /**
     * Each field is a live handle: get() returns the current loaded value, and set() followed by
     * save() writes it back to the config file.
     */
    public static class ClientConfig {
        public final EnumValue<PerformanceMode> performanceMode;

        public final BooleanValue disableTextureAnimations;
        public final BooleanValue enableEntityCulling;
        public final DoubleValue maxEntityRenderDistance;

        public final BooleanValue enableVerticalCulling;
        public final DoubleValue verticalCullingY;
        public final BooleanValue enableThickFog;

        public ClientConfig(Builder builder) {
            // Every entry is placed under a "general" section, and the later pop() must stay
            // balanced with this push.
            builder.push("general");
            performanceMode = builder
                    .comment("Select Performance Mode")
                    .defineEnum("performanceMode", PerformanceMode.VANILLA);

            disableTextureAnimations = builder
                    .comment("Disable texture animations")
                    .define("disableTextureAnimations", true);
            enableEntityCulling = builder
                    .comment("Enable aggressive entity culling")
                    .define("enableEntityCulling", true);
            // The accepted range is 0.0 to 100000.0, with a default of 4096.0.
            maxEntityRenderDistance = builder
                    .comment("Max distance to render entities")
                    .defineInRange("maxEntityRenderDistance", 4096.0, 0.0, 100000.0);

            enableVerticalCulling = builder
                    .comment("Enable Vertical Block Culling")
                    .define("enableVerticalCulling", true);

            // This value is used as a cut-off by the fog mixin, where the default of 16.0 gives a
            // fog end of 28.0 when looking steeply up or down.
            verticalCullingY = builder
                    .comment("How many blocks below camera to stop rendering")
                    .defineInRange("verticalCullingY", 16.0, 0.0, 256.0);

            enableThickFog = builder
                    .comment("Enable Dynamic Fog (Hides the void when looking down)")
                    .define("enableThickFog", true);
            builder.pop();
        }
    }
}
