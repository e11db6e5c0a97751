/*
 * Cancels rendering of distant living entities and, on a tick schedule, lowers or restores two
 * game settings based on frame rate and requests garbage collection when heap use is high, all
 * while a toggle is on. Forge calls init once, which registers the instance on the event bus so
 * the render and tick handlers fire. All state lives in instance fields that are read and written
 * only from those handlers. In the END phase of each client tick, one counter advances and drives
 * three checks: the key check every tick, the frame-rate check every 100 ticks, and the memory
 * check at 2000 ticks before the counter resets.
 */
package com.ixnelin.laglessmod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

@Mod(modid = LaglessMod.MODID, name = LaglessMod.NAME, version = LaglessMod.VERSION)
public class LaglessMod {
    public static final String MODID = "laglessmod";
    public static final String NAME = "Silent Optimizer";
    public static final String VERSION = "3.0";

    private final Minecraft mc = Minecraft.func_71410_x();
    
    // Toggle state
    private boolean strongMode = true; // Default to ON
    
    // Config & State
    private int tickCounter = 0;
    /**
     * The value -1 means nothing is saved. Otherwise it holds field_151451_c from before low mode
     * so it can be restored, and it is captured only when unset, so repeated drops don't overwrite
     * it with the lowered 4.
     */
    private int originalRenderDistance = -1;
    private boolean isLowPerformanceMode = false;
    
    // Keybinding
    private static final int KEY_TOGGLE = Keyboard.KEY_P;
    /**
     * Holds the key state from the previous tick, so a held key toggles only once, on the press
     * edge, rather than every tick.
     */
    private boolean wasKeyDown = false;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRenderEntity(RenderLivingEvent.Pre<EntityLivingBase> event) {
        if (!strongMode || mc.field_71439_g == null) return;
        
        EntityLivingBase entity = event.getEntity();

        // Always render self
        if (entity == mc.field_71439_g) return;

        // Both checks below only ever set cancel to true, so a later non-match never un-cancels an
        // earlier match. For example, a mob at 40 is culled, a non-mob at 40 is drawn, and
        // anything at 70 is culled.
        double distance = mc.field_71439_g.func_70032_d(entity);
        
        // Cull animals and mobs beyond 32 blocks
        if (distance > 32.0 && (entity instanceof EntityAnimal || entity instanceof EntityMob)) {
             event.setCanceled(true);
        }
        
        // Hard cull limit for any entity beyond 64 (4 chunks)
        if (distance > 64.0) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (mc.field_71439_g == null) return;

        tickCounter++;
        checkKeyInput();

        // Because the counter resets at 2000, this fires at each multiple of 100 from 100 to 2000,
        // and tick 2000 runs both this and the memory check.
        if (tickCounter % 100 == 0) { // Every 5 seconds
            managePerformance();
        }

        if (tickCounter >= 2000) { // Every 100 seconds
            checkMemory();
            tickCounter = 0;
        }
    }

    private void checkKeyInput() {
        boolean isDown = Keyboard.isKeyDown(KEY_TOGGLE);
        if (isDown && !wasKeyDown && mc.field_71462_r == null) { // not while typing in a screen
            strongMode = !strongMode;
            
            // If we just turned on, trigger GC
            if (strongMode) {
                System.gc();
            }
        }
        wasKeyDown = isDown;
    }

    private void managePerformance() {
        if (!strongMode) return;
        
        int fps = Minecraft.func_175610_ah();
        GameSettings settings = mc.field_71474_y;

        // Between 15 and 40 fps nothing changes, and that gap keeps the mode from flipping back
        // and forth on each check.
        if (fps < 15 && !isLowPerformanceMode) {
            isLowPerformanceMode = true;
            if (originalRenderDistance == -1) {
                originalRenderDistance = settings.field_151451_c;
            }
            
            // Aggressive settings
            settings.field_151451_c = 4;
            settings.field_74362_aa = 2; // Minimal
            
        } else if (fps > 40 && isLowPerformanceMode) {
            isLowPerformanceMode = false;
            if (originalRenderDistance != -1) {
                settings.field_151451_c = originalRenderDistance;
                originalRenderDistance = -1; // next drop saves the user's current distance
            }
            settings.field_74362_aa = 1;
        }
    }

    private void checkMemory() {
        if (!strongMode) return;
        
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long allocatedMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();
        long usedMemory = allocatedMemory - freeMemory;

        // Compares used bytes with 90% of the max heap. With a 4 GB max, GC is requested once
        // usage exceeds about 3.6 GB.
        if (usedMemory > maxMemory * 0.9) {
            System.gc();
        }
    }
}
