package com.ixnelin.laglessmod.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Configuration class for the LaglessMod, handling client-specific settings.
 * This class utilizes Forge's configuration system to allow users to customize the mod's behavior.
 */
public class LaglessConfig {

    // Defines the specification for client-side configuration.
    public static final ForgeConfigSpec CLIENT_SPEC;
    // Holds the actual instance of the Client configuration.
    public static final Client CLIENT;

    // Static block to initialize the client configuration.
    static {
        // Builds the client configuration specification.
        // `configure(Client::new)` instantiates the Client class which defines the config options.
        Pair<Client, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Client::new);
        // configure runs Client's constructor once and returns the spec and the holder from that
        // same build, so CLIENT_SPEC and CLIENT always describe the same options.
        CLIENT_SPEC = specPair.getRight();
        CLIENT = specPair.getLeft();
    }

    /**
     * Defines the available performance modes for the mod.
     */
    public enum PerformanceMode {
        /**
         * The cycle button steps VANILLA, BALANCED, SUPER_FAST by explicit checks, not by ordinal,
         * so reordering here changes nothing. A new constant would cycle to VANILLA and show
         * uncoloured.
         */
        SUPER_FAST, // Prioritizes maximum performance at the cost of some visual fidelity.
        BALANCED,   // Offers a mix of performance and visual quality.
        VANILLA     // Attempts to mimic the vanilla Minecraft experience as closely as possible, with minimal optimizations.
    }

    /**
     * Encapsulates all client-side configuration options for the mod.
     * These settings control entity rendering, particle effects, and other performance-related features.
     */
    public static class Client {

        // --- Global Performance Settings ---
        public final ForgeConfigSpec.EnumValue<PerformanceMode> performanceMode; // The current performance mode.

        // --- Entity Optimization Settings ---
        public final ForgeConfigSpec.BooleanValue enableEntityCulling; // Whether to render entities only within a certain distance.
        /**
         * The default 4096 is 64 blocks squared. The range 256 to 65536 covers 16 to 256 blocks.
         * EntityRenderMixin uses fixed per-mode limits and does not read this value.
         */
        public final ForgeConfigSpec.IntValue maxEntityRenderDistance; // The maximum distance (squared) at which entities are rendered.

        // --- Particle Optimization Settings ---
        public final ForgeConfigSpec.BooleanValue enableParticleCulling; // Whether to limit particle rendering distance.
        /**
         * The default 1024 is 32 blocks squared. The range 64 to 16384 covers 8 to 128 blocks.
         * ParticleEngineMixin uses its own fixed 1024 and does not read this value.
         */
        public final ForgeConfigSpec.IntValue maxParticleRenderDistance; // The maximum distance (squared) at which particles are rendered.

        // --- Extreme Performance Settings (Potato Mode) ---
        public final ForgeConfigSpec.BooleanValue enableVerticalCulling; // Enables culling of blocks/entities far below the player (void).
        /**
         * This is a distance below the camera, not an absolute height. FrustumMixin hides boxes
         * whose top is more than this many blocks under the camera. Range 0 to 128, default 16.
         */
        public final ForgeConfigSpec.IntValue verticalCullingY;          // The Y-level threshold for vertical culling.
        public final ForgeConfigSpec.BooleanValue enableThickFog;        // Enables denser fog to reduce visible geometry distance.
        public final ForgeConfigSpec.BooleanValue disableTextureAnimations; // Disables animations of textures like water and lava.

        /**
         * Constructor for the Client configuration.
         * Defines the individual configuration options, their types, default values, and comments.
         * @param builder The ForgeConfigSpec.Builder used to construct the configuration.
         */
        public Client(ForgeConfigSpec.Builder builder) {
            // Every push needs a matching pop. This outer section is closed by the last pop in
            // this constructor, and every key below is nested inside it.
            builder.push("LaglessMod Settings - by Tavi Morrow");

            // Global Profile
            performanceMode = builder
                    .comment("Global Performance Profile.")
                    .defineEnum("Performance Mode", PerformanceMode.BALANCED);

            // Entity Rendering
            builder.push("Entity Optimization");
            enableEntityCulling = builder
                    .define("Smart Entity Culling", true);
            maxEntityRenderDistance = builder
                    .defineInRange("Max Entity Dist Sqr", 4096, 256, 65536);
            builder.pop();

            // Particle Rendering
            builder.push("Particle Optimization");
            enableParticleCulling = builder
                    .define("Smart Particle Culling", true);
            maxParticleRenderDistance = builder
                    .defineInRange("Max Particle Dist Sqr", 1024, 64, 16384);
            builder.pop();

            // Compatibility / Extreme
            builder.push("Super Fast Settings (Potato PC)");
            enableVerticalCulling = builder
                    .define("Vertical Culling (Void Mode)", true);
            verticalCullingY = builder
                    .defineInRange("Vertical Cutoff Height", 16, 0, 128);
            enableThickFog = builder
                    .define("Tactical Fog", true);
            disableTextureAnimations = builder
                    .comment("Desativa animacoes de agua, lava e fogo para salvar CPU.")
                    .define("Static Textures", true);
            builder.pop();

            builder.pop(); // Pop "LaglessMod Settings"
        }
    }
}
