// Stand-in for Minecraft 1.21's Player: only its type matters to LaglessMod.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
}
