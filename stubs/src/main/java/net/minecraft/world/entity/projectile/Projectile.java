// Stand-in for Minecraft 1.21's Projectile: only its type matters to LaglessMod.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public class Projectile extends Entity {
}
