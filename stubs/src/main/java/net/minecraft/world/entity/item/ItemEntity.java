// Stand-in for Minecraft 1.21's ItemEntity: only its type matters to LaglessMod.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;

public class ItemEntity extends Entity {
}
