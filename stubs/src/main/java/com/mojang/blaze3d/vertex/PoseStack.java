// Stand-in for Minecraft 1.21's PoseStack: nothing is transformed with it here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
