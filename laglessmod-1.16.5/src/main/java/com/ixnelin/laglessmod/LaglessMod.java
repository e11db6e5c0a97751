/*
 * Registers the client config spec under the mod id when Forge constructs the mod, so the static
 * settings read by the event handler and mixins are loaded.
 */
package com.ixnelin.laglessmod;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("laglessmod")
public class LaglessMod {

    public static final String MODID = "laglessmod";
    public static final Logger LOGGER = LogManager.getLogger();
    public LaglessMod() {
        // Reading LaglessConfig.SPEC here runs LaglessConfig's static initializer, which builds
        // the spec before it is registered as a CLIENT config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, LaglessConfig.SPEC);
    }
}
