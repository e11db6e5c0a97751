/*
 * Tests each rendering job by calling the Minecraft method its mixin hooks and reading the result:
 * shouldRender and Frustum.isVisible for culling, FogRenderer.setupFog with RenderSystem for fog,
 * tickParticle for particles, and cycleAnimationFrames for textures. The host methods answer true,
 * keep the game fog, or always tick and advance, so any culling, removal or change seen here comes
 * from the mod. Each test reloads the default config and resets the shared player, camera entity
 * and camera, then changes the mode or flags in memory.
 */
package com.ixnelin.laglessmod;

import static com.ixnelin.laglessmod.config.LaglessConfig.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixnelin.laglessmod.config.LaglessConfig.PerformanceMode;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The five rendering jobs, each driven from the stand-in Minecraft method that its woven mixin targets. */
class RenderingJobsTest {
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void startWithDefaults() throws Exception {
        // Config and Minecraft state are static and shared, so mode and flag changes from an
        // earlier test would otherwise carry over.
        LaglessModTest.loadWithDefaults();
        mc.player = new Player();
        mc.cameraEntity = mc.player;
        mc.gameRenderer.getMainCamera().setup(new Vec3(0, 64, 0), 0);
    }

    private static void mode(PerformanceMode mode) { CLIENT.performanceMode.set(mode); }

    /** Camera at (0, 64, 0). */
    private static boolean drawn(Entity entity, double x, double y) {
        // The camera is passed as (0, 64, 0) and z is always 0, so the squared distance is x² plus
        // the height gap squared.
        return new EntityRenderDispatcher().shouldRender(entity.setPos(x, y, 0), new Frustum(), 0, 64, 0);
    }

    @Test
    void entityCullingInBalanced() {
        assertTrue(drawn(new Entity(), 40, 64));
        // At 60 across the squared distance is 3600, over 2500; at height 104 it is only 1600, so
        // the 40-block gap alone culls.
        assertFalse(drawn(new Entity(), 60, 64), "squared distance over 2500");
        assertFalse(drawn(new Entity(), 0, 104), "height gap over 35");
        assertFalse(drawn(new ItemEntity(), 20, 64), "items over 256 squared");
        assertFalse(drawn(new Projectile(), 20, 64), "projectiles over 256 squared");
        // Items and projectiles use 256: 20 away is 400 and culled, while 10 away is 100 and
        // drawn.
        assertTrue(drawn(new ItemEntity(), 10, 64));
    }

    @Test
    void entityCullingInSuperFastIsTighter() {
        mode(PerformanceMode.SUPER_FAST);
        assertTrue(drawn(new Entity(), 30, 64));
        // 900 at 30 is within 1225, but 1600 at 40 is not; at height 89 the gap of 25 culls
        // despite a squared distance of 625.
        assertFalse(drawn(new Entity(), 40, 64), "over 1225");
        assertFalse(drawn(new Entity(), 0, 89), "height gap over 20");
    }

    @Test
    void entityCullingOffOrVanillaCullsNothing() {
        mode(PerformanceMode.VANILLA);
        // A squared distance of 9376 and a gap of 76 would be culled in either culling mode.
        assertTrue(drawn(new Entity(), 60, 140));
        mode(PerformanceMode.SUPER_FAST);
        CLIENT.enableEntityCulling.set(false);
        assertTrue(drawn(new Entity(), 60, 140));
    }

    @Test
    void playersCameraRidersAndBossesAreNeverCulled() {
        mode(PerformanceMode.SUPER_FAST);
        Entity rider = new Entity();
        rider.startRiding(new Player());
        // A fresh entity as camera entity tests that exemption apart from Player; the rider is
        // exempt by riding, not by its own type.
        mc.cameraEntity = new Entity();
        for (Entity entity : new Entity[] {new Player(), mc.cameraEntity, rider, new EnderDragon(), new WitherBoss()}) {
            assertTrue(drawn(entity, 500, 200), entity.getClass().getSimpleName());
        }
    }

    private static boolean visible(double camY, AABB box) {
        Frustum frustum = new Frustum();
        // isVisible on the host Frustum is always true, so a false means the mod culled the box
        // against this camera.
        frustum.prepare(0, camY, 0);
        return frustum.isVisible(box);
    }

    @Test
    void blockCullingInSuperFast() {
        mode(PerformanceMode.SUPER_FAST);
        // The box is 140 blocks below but only 10 across, inside the 16-block range where the mod
        // adds no culling.
        assertTrue(visible(40, new AABB(10, -100, 0, 11, -99, 1)), "within 16 blocks: the frustum decides");
        assertFalse(visible(40, new AABB(30, 40, 0, 31, 41, 1)), "camera below Y 55, over 24 blocks away");
        assertTrue(visible(100, new AABB(30, 90, 0, 31, 91, 1)));
        // With the camera at 100 the cutoff is 84: a top at 91 stays and a top at 83 is culled,
        // while the 30-block distance no longer culls above Y 55.
        assertFalse(visible(100, new AABB(30, 82, 0, 31, 83, 1)), "top below camera Y - 16");
        CLIENT.enableVerticalCulling.set(false);
        assertTrue(visible(100, new AABB(30, 82, 0, 31, 83, 1)));
    }

    @Test
    void blockCullingOnlyInSuperFast() {
        for (PerformanceMode mode : new PerformanceMode[] {PerformanceMode.BALANCED, PerformanceMode.VANILLA}) {
            mode(mode);
            // In SUPER_FAST this box would be culled with the camera at 40, so passing here shows
            // the other modes skip block culling.
            assertTrue(visible(40, new AABB(30, 0, 0, 31, 1, 1)), mode.name());
        }
    }

    private static float fogEnd(float pitch) {
        Minecraft.getInstance().gameRenderer.getMainCamera().setup(new Vec3(0, 64, 0), pitch);
        // View distance 192, so the host leaves fog at 96 to 192 unless the mod changes it;
        // RenderSystem keeps only the last values set.
        FogRenderer.setupFog(Minecraft.getInstance().gameRenderer.getMainCamera(), FogRenderer.FogMode.FOG_TERRAIN, 192, false, 0);
        return RenderSystem.getShaderFogEnd();
    }

    @Test
    void tacticalFogFollowsThePitch() {
        mode(PerformanceMode.SUPER_FAST);
        assertEquals(128, fogEnd(10));
        assertEquals(0, RenderSystem.getShaderFogStart());
        assertEquals(28, fogEnd(-70), "Vertical Cutoff Height + 12, looking down");
        // 78 is halfway between the 128 at pitch 10 and the 28 at pitch -70.
        assertEquals(78, fogEnd(37.5f), 0.001);
    }

    @Test
    void tacticalFogOffOrOtherModeKeepsTheGameFog() {
        mode(PerformanceMode.BALANCED);
        assertEquals(192, fogEnd(70));
        assertEquals(96, RenderSystem.getShaderFogStart());
        mode(PerformanceMode.SUPER_FAST);
        CLIENT.enableThickFog.set(false);
        assertEquals(192, fogEnd(70));
    }

    /** Camera at (0, 64, 0); true if the particle ticked. */
    private static boolean ticks(Particle particle) {
        new ParticleEngine().tickParticle(particle);
        // The mod either lets the particle tick or removes it without ticking; both at once, or
        // neither, fails here.
        assertEquals(particle.getAge() == 1, particle.isAlive(), "removed exactly when not ticked");
        return particle.getAge() == 1;
    }

    @Test
    void particleCullingRemovesFarParticles() {
        // Squared distances of 1089 and 900 against 1024, the default Max Particle Dist Sqr: only
        // the first is removed.
        assertFalse(ticks(new Particle(0, 64, 33)), "over 32 blocks");
        assertTrue(ticks(new Particle(20, 84, 10)));
    }

    @Test
    void particleCullingOffVanillaOrNoPlayerTicksAll() {
        mode(PerformanceMode.VANILLA);
        assertTrue(ticks(new Particle(0, 64, 100)));
        mode(PerformanceMode.SUPER_FAST);
        mc.player = null;
        assertTrue(ticks(new Particle(0, 64, 100)));
        mc.player = new Player();
        CLIENT.enableParticleCulling.set(false);
        assertTrue(ticks(new Particle(0, 64, 100)));
    }

    private static int framesIn64Calls() {
        TextureAtlas atlas = new TextureAtlas();
        for (int i = 0; i < 64; i++) atlas.cycleAnimationFrames();
        return atlas.getFrames();
    }

    @Test
    void staticTexturesThrottleAnimations() {
        assertEquals(8, framesIn64Calls(), "BALANCED: one call in eight");
        mode(PerformanceMode.SUPER_FAST);
        assertEquals(0, framesIn64Calls());
        mode(PerformanceMode.VANILLA);
        assertEquals(64, framesIn64Calls());
        mode(PerformanceMode.SUPER_FAST);
        CLIENT.disableTextureAnimations.set(false);
        assertEquals(64, framesIn64Calls());
    }
}
