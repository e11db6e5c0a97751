package com.ixnelin.laglessmod;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The main class for the LaglessMod.
 * This class is responsible for initializing the mod and registering essential components.
 */
@Mod(LaglessMod.MODID)
public class LaglessMod {

    public static final String MODID = "laglessmod";

    /**
     * Constructor for LaglessMod.
     * Registers the client configuration.
     */
    public LaglessMod() {
        // Register the client configuration for performance tuning on the client side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, LaglessConfig.CLIENT_SPEC);

        // Register this class to the event bus, allowing it to listen for game events.
        MinecraftForge.EVENT_BUS.register(this);
    }
}
