// Stand-in for Forge's ModLoadingContext: binds a mod's config to config/<modid>-<type>.toml.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    String activeModId;

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // Reads and corrects the file at once, inside the mod's constructor, whereas Forge loads
        // registered configs at a later loading stage.
        spec.load(Path.of("config", activeModId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
