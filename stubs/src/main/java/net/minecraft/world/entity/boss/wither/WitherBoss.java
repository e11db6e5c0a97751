// Stand-in for Minecraft 1.21's WitherBoss: only its type matters to LaglessMod.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.Entity;

public class WitherBoss extends Entity {
}
