/*
 * Adds a button to the video settings screen that shows the current performance mode and cycles it
 * on each click. On click, cycleMode advances the stored mode and saves it. Then the label is
 * rebuilt from the config, so it always shows the value that was just written. getColoredMessage
 * builds the label text, and cycleMode owns the only write to the mode in this code.
 */
package com.ixnelin.laglessmod.event;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.gui.screen.VideoSettingsScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "laglessmod")
public class ClientEvents {

    /**
     * Uses the Post phase so the button is added after the screen's own widgets are set up; other
     * screens are ignored.
     */
    @SubscribeEvent
    public static void onInitScreen(GuiScreenEvent.InitGuiEvent.Post event) {

        if (event.getGui() instanceof VideoSettingsScreen) {

            // The button is 100 by 20, 5 pixels from the top, and its x position is
            // field_230708_k_ minus 110.
            event.addWidget(new Button(
                    event.getGui().field_230708_k_ - 110,
                    5,
                    100,
                    20,
                    getColoredMessage(LaglessConfig.CLIENT.performanceMode.get()),
                    button -> {
                        // The mode must be cycled before the label is rebuilt, because the label
                        // reads the mode back from the config.
                        cycleMode();
                        button.func_238482_a_(
                                getColoredMessage(LaglessConfig.CLIENT.performanceMode.get())
                        );
                    }));
        }
    }

    /**
     * Builds the text "Lagless: " followed by the enum name, for example "Lagless: BALANCED" with
     * the mode part formatted AQUA.
     */
    private static StringTextComponent getColoredMessage(LaglessConfig.PerformanceMode mode) {
        StringTextComponent baseText = new StringTextComponent("Lagless: ");
        StringTextComponent modeText = new StringTextComponent(mode.name());

        if (mode == LaglessConfig.PerformanceMode.VANILLA) {
            modeText.func_240699_a_(TextFormatting.GREEN);

        }
        else if (mode == LaglessConfig.PerformanceMode.BALANCED) {
            modeText.func_240699_a_(TextFormatting.AQUA);
        }
        else {
            // This branch covers SUPER_FAST, the only remaining value.
            modeText.func_240699_a_(TextFormatting.RED);
        }
        baseText.func_230529_a_(modeText);
        return baseText;
    }

    /**
     * Steps VANILLA to BALANCED to SUPER_FAST and back to VANILLA, then saves so the choice
     * persists to the client config file.
     */
    private static void cycleMode() {
        LaglessConfig.PerformanceMode current = LaglessConfig.CLIENT.performanceMode.get();
        LaglessConfig.PerformanceMode next;
        if (current == LaglessConfig.PerformanceMode.VANILLA) {
            next = LaglessConfig.PerformanceMode.BALANCED;
        }
        else if (current == LaglessConfig.PerformanceMode.BALANCED) {
            next = LaglessConfig.PerformanceMode.SUPER_FAST;
        }
        else {
            next = LaglessConfig.PerformanceMode.VANILLA;
        }
        LaglessConfig.CLIENT.performanceMode.set(next);
        LaglessConfig.CLIENT.performanceMode.save();
    }
}
