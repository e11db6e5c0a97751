// Stand-in for Minecraft 1.21's Mth: the one helper LaglessMod calls.
package net.minecraft.util;

public class Mth {
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
}
