/*
 * Adds a 20×20 gear button to the video settings screen that opens a separate settings screen
 * built as an anonymous Screen. That screen offers a performance mode cycle button, four on/off
 * toggles and a Done button that returns to the video settings screen. Each mode change is written
 * to LaglessConfig and saved at once. The toggles live only in static fields and are never written
 * to config here.
 */
package com.ixnelin.laglessmod.mixin;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Extends Screen only so the injected code can use width, height, minecraft and
 * addRenderableWidget as members of the target screen.
 */
@Mixin(VideoSettingsScreen.class)
public class VideoSettingsMixin extends Screen {

    /**
     * Static so a toggle keeps its value when the settings screen is closed and rebuilt later in
     * the same session, since a new screen object is made on every gear click.
     */
    @Unique private static boolean beta1 = false;
    @Unique private static boolean beta2 = false;
    @Unique private static boolean beta3 = false;
    @Unique private static boolean beta4 = false;

    /**
     * Present only because Java requires a constructor calling the Screen superclass constructor.
     */
    protected VideoSettingsMixin(Component title) { super(title); }

    /**
     * Injecting at the tail runs after the vanilla widgets are added, and again on every re-init
     * such as a window resize, so the gear is re-added each time.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void addLaglessGearButton(CallbackInfo ci) {
        // Example: a width of 854 gives x = 427 + 105 = 532, and y sits 27 pixels above the bottom
        // edge.
        int size = 20; int x = this.width / 2 + 105; int y = this.height - 27;
        // Captured here because inside the anonymous screen below, this refers to the new screen,
        // not the video settings screen.
        Screen parentScreen = this; 

        this.addRenderableWidget(Button.builder(Component.literal("⚙"), button -> {
            // A fresh instance per click, so init reads the current config value and static flags
            // each time.
            this.minecraft.setScreen(new Screen(Component.literal("Lagless Mod Settings")) {
                @Override
                protected void init() { // m_7856_ = init
                    // Widgets are laid out from a fixed top offset, with rows 20 pixels high.
                    int centerX = this.width / 2;
                    int startY = 40;
                    
                    // --- Main Performance Mode ---
                    this.addRenderableWidget(CycleButton.builder((LaglessConfig.PerformanceMode mode) -> Component.literal(getModeName(mode)))
                        .withValues(LaglessConfig.PerformanceMode.values())
                        .withInitialValue(LaglessConfig.CLIENT.performanceMode.get())
                        .withTooltip(mode -> getTooltipForMode(mode))
                        // m_168936_ = create
                        .create(centerX - 150, startY, 300, 20, Component.literal("Mode"), 
                            (btn, mode) -> {
                                // Setting and then saving on every cycle writes the file
                                // immediately, so no separate save step is needed on Done.
                                LaglessConfig.CLIENT.performanceMode.set(mode);
                                LaglessConfig.CLIENT_SPEC.save();
                            })
                    );

                    // --- Feature Toggles ---
                    int checkY = startY + 40; int btnWidth = 140;
                    // Starts from the static flag and writes each new value back through the
                    // callback.
                    this.addRenderableWidget(CycleButton.onOffBuilder(beta1)
                        .create(centerX - 150, checkY, btnWidth, 20, Component.literal("W.I.P"), (btn, val) -> beta1 = val));

                    this.addRenderableWidget(CycleButton.onOffBuilder(beta2)
                        .create(centerX - 150, checkY + 24, btnWidth, 20, Component.literal("W.I.P"), (btn, val) -> beta2 = val));

                    this.addRenderableWidget(CycleButton.onOffBuilder(beta3)
                        .create(centerX - 150, checkY + 48, btnWidth, 20, Component.literal("W.I.P"), (btn, val) -> beta3 = val));

                    this.addRenderableWidget(CycleButton.onOffBuilder(beta4)
                        .create(centerX - 150, checkY + 72, btnWidth, 20, Component.literal("W.I.P"), (btn, val) -> beta4 = val));

                    // Back Button
                    this.addRenderableWidget(Button.builder(Component.literal("Done"), btn -> this.minecraft.setScreen(parentScreen))
                        .bounds(centerX - 100, this.height - 30, 200, 20).build());
                }

                // Rendering Logic
                @Override
                // m_88315_ = render
                public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    // m_280273_ = renderBackground
                    this.renderBackground(guiGraphics); 
                    // m_280653_ = drawCenteredString
                    guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 0xFFFFFF);
                    
                    // Uses a fixed y of 116 that does not follow screen height, unlike the Done
                    // button, which is anchored 30 pixels from the bottom.
                    int textX = this.width / 2; int textY = 116; 
                    // m_280056_ = drawString
                    guiGraphics.drawString(this.font, "§c§lBETA!!! DO NOT ENABLE THIS", textX, textY, 0xFFFFFF, true);
                    // Called last so widgets draw over the background, title and warning text.
                    super.render(guiGraphics, mouseX, mouseY, partialTick);
                }

                // The switch covers all three PerformanceMode constants, and each name carries a §
                // color code prefix.
                private String getModeName(LaglessConfig.PerformanceMode mode) {
                    return switch (mode) {
                        case VANILLA -> "§bVanilla";
                        case BALANCED -> "§eBalanced";
                        case SUPER_FAST -> "§cSuper Fast";
                    };
                }

                // Builds the hover text for the value currently shown. The doubled newline leaves
                // a blank line between the heading and the description.
                private Tooltip getTooltipForMode(LaglessConfig.PerformanceMode mode) {                
                    String description = switch (mode) {
                        case VANILLA ->     "Standard Performance! §7(Default)§f\n\n§bDefault Minecraft behavior. No optimizations applied.";
                        case BALANCED ->    "Optimized Performance! §7(Gameplay)§f\n\n§eSmart culling without visual glitches.";
                        case SUPER_FAST -> "Max Performance! §7(Potato PC)§f\n\n§cCuts rendering below you & adds aggressive dynamic fog.";
                    };
                    
                    return Tooltip.create(Component.literal(description)); // m_257550_ = create
                }
            });
        }).bounds(x, y, size, size).tooltip(Tooltip.create(Component.literal("Lagless Settings"))).build());
    }
}
