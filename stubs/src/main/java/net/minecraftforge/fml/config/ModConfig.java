// Stand-in for Forge's ModConfig: the config type, which names the file.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { CLIENT }
}
