// Stand-in for Minecraft 1.21's EnderDragon: only its type matters to LaglessMod.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;

public class EnderDragon extends Entity {
}
