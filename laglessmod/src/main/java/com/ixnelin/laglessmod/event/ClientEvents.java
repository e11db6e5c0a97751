/*
 * Adds a button to the video settings screen that shows the current performance mode in colour.
 * Each click moves the config to the next mode, saves it and rebuilds the button label from the
 * stored value. Runs only on the client, on the Forge event bus.
 */
package com.ixnelin.laglessmod.event;

import com.ixnelin.laglessmod.LaglessMod;
import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = LaglessMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents {

    @SubscribeEvent
    public static void onInitScreen(ScreenEvent.Init.Post event) {
        // Injeta no menu de VÍDEO
        if (event.getScreen() instanceof VideoSettingsScreen) {
            // The button sits 110 pixels left of the screen's right edge and 5 from the top, sized
            // 100 by 20. The label is built again after cycleMode, because the builder fixed the
            // text when the screen opened.
            event.addListener(Button.builder(getColoredMessage(LaglessConfig.CLIENT.performanceMode.get()), button -> {
                cycleMode();
                // Atualiza o texto ao clicar
                button.setMessage(getColoredMessage(LaglessConfig.CLIENT.performanceMode.get()));
            }).bounds(event.getScreen().width - 110, 5, 100, 20).build());
        }
    }

    private static Component getColoredMessage(LaglessConfig.PerformanceMode mode) {
        MutableComponent baseText = Component.literal("Lagless: ");
        MutableComponent modeText = Component.literal(mode.name());

        // Only the mode name is coloured. For example, BALANCED gives "Lagless: BALANCED" with the
        // second word in aqua.
        switch (mode) {
            case VANILLA -> modeText.withStyle(ChatFormatting.GREEN);
            case BALANCED -> modeText.withStyle(ChatFormatting.AQUA);
            case SUPER_FAST -> modeText.withStyle(ChatFormatting.RED);
        }

        return baseText.append(modeText);
    }

    private static void cycleMode() {
        LaglessConfig.PerformanceMode current = LaglessConfig.CLIENT.performanceMode.get();
        LaglessConfig.PerformanceMode next;

        // Cycles VANILLA to BALANCED to SUPER_FAST and back; the else branch covers SUPER_FAST.
        if (current == LaglessConfig.PerformanceMode.VANILLA) {
            next = LaglessConfig.PerformanceMode.BALANCED;
        } else if (current == LaglessConfig.PerformanceMode.BALANCED) {
            next = LaglessConfig.PerformanceMode.SUPER_FAST;
        } else {
            next = LaglessConfig.PerformanceMode.VANILLA;
        }

        // set changes the value the mixins read next; save writes it to the client config file so
        // it persists.
        LaglessConfig.CLIENT.performanceMode.set(next);
        LaglessConfig.CLIENT.performanceMode.save(); // Salva imediatamente
    }
}
