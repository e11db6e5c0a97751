package com.ixnelin.laglessmod;

import com.ixnelin.laglessmod.config.LaglessConfig;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4f;

/** The host's part of a game start, on the stand-in Minecraft and Forge: LaglessMod's mixins are woven as the classes load. */
public class LaglessExample {
    /**
     * Walks through one start of the game and prints a line per step.
     */
    public static void main(String[] args) throws Exception {
        // Must run first: it loads the config that CLIENT is read from on the next line.
        ModLoader.loadMods();
        System.out.println("Loaded LaglessMod; config/laglessmod-client.toml says " + LaglessConfig.CLIENT.performanceMode.get());

        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(new VideoSettingsScreen());
        // This relies on widget order: the last child is the "Lagless: " mode button, and the
        // first is the gear pressed below.
        AbstractWidget lagless = mc.screen.children().get(mc.screen.children().size() - 1);
        System.out.println("Video settings: [" + lagless.getMessage().getString() + "]");
        // One press moves to the next mode and saves it. On a fresh config, BALANCED becomes
        // SUPER_FAST.
        lagless.onPress();
        System.out.println("Pressed it: [" + lagless.getMessage().getString() + "], saved " + LaglessConfig.CLIENT.performanceMode.get());

        mc.screen.children().get(0).onPress();
        GuiGraphics graphics = new GuiGraphics();
        // The render records the strings it draws: the title and the warning.
        mc.screen.render(graphics, 0, 0, 0);
        System.out.println("Pressed the gear: " + graphics.drawn);
        mc.screen.children().forEach(widget -> System.out.println("  [" + widget.getMessage().getString() + "]"));

        // Set in memory only, for the steps that follow. The file is not written.
        LaglessConfig.CLIENT.performanceMode.set(LaglessConfig.PerformanceMode.SUPER_FAST);
        System.out.println("In SUPER_FAST:");
        mc.player = new Player();
        mc.cameraEntity = mc.player;
        mc.gameRenderer.getMainCamera().setup(new Vec3(0, 40, 0), 45);
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
        // At 20 blocks the squared distance is 400, under 1225, so the entity is drawn. At 40 it
        // is 1600, so it is culled.
        for (int distance : new int[] {20, 40}) {
            Entity zombie = new Entity().setPos(distance, 40, 0);
            System.out.println("  entity " + distance + " blocks away drawn: " + dispatcher.shouldRender(zombie, new Frustum(), 0, 40, 0));
        }
        Frustum frustum = new Frustum();
        frustum.prepare(0, 40, 0);
        // False: the camera is below Y 55 and the box is more than 24 blocks away.
        System.out.println("  block 30 blocks away, camera at Y 40, visible: " + frustum.isVisible(new AABB(30, 39, 0, 31, 40, 1)));
        FogRenderer.setupFog(mc.gameRenderer.getMainCamera(), FogRenderer.FogMode.FOG_TERRAIN, 192, false, 0);
        // At pitch 45, progress is 30 / 45, so with cutoff 16 the fog runs from 0 to about 61.33.
        System.out.println("  fog at pitch 45: " + RenderSystem.getShaderFogStart() + " to " + RenderSystem.getShaderFogEnd());
        Particle near = new Particle(10, 40, 0), far = new Particle(40, 40, 0);
        ParticleEngine particles = new ParticleEngine();
        particles.tickParticle(near);
        particles.tickParticle(far);
        // The particle at 10 blocks ticks. The one at 40 is past 32 blocks and is removed.
        System.out.println("  particle 10 blocks away alive: " + near.isAlive() + ", 40 blocks away alive: " + far.isAlive());
        TextureAtlas atlas = new TextureAtlas();
        for (int i = 0; i < 16; i++) atlas.cycleAnimationFrames();
        // Prints 0: SUPER_FAST with static textures on blocks every call.
        System.out.println("  texture frames advanced in 16 calls: " + atlas.getFrames());
        LevelRenderer level = new LevelRenderer();
        level.renderClouds(new PoseStack(), new Matrix4f(), new Matrix4f(), 0, 0, 40, 0);
        // Prints 0: SUPER_FAST cancels clouds.
        System.out.println("  clouds drawn: " + level.getCloudsDrawn());
    }
}
