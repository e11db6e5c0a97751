// Stand-in for Forge's Dist: this host is a client.
package net.minecraftforge.api.distmarker;

public enum Dist {
    /**
     * Forge also has DEDICATED_SERVER.
     */
    CLIENT
}
