package com.ixnelin.laglessmod.mixin;

import com.ixnelin.laglessmod.config.LaglessConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.VideoSettingsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VideoSettingsScreen.class)
public class VideoSettingsMixin extends Screen {

    @Unique private static boolean beta1 = false;
    @Unique private static boolean beta2 = false;
    @Unique private static boolean beta3 = false;
    @Unique private static boolean beta4 = false;

    protected VideoSettingsMixin(Component title) { super(title); }

    @Inject(method = "init", at = @At("TAIL"))
    private void addLaglessGearButton(CallbackInfo ci) {
        int size = 20; int x = this.f_96543_ / 2 + 105; int y = this.f_96544_ - 27;
        Screen parentScreen = this; 

        this.m_142416_(Button.m_253074_(Component.m_237113_("⚙"), button -> {
            this.f_96541_.m_91152_(new Screen(Component.m_237113_("Lagless Mod Settings")) {
                @Override
                protected void m_7856_() { // m_7856_ = init
                    int centerX = this.f_96543_ / 2;
                    int startY = 40;
                    
                    // --- Main Performance Mode ---
                    this.m_142416_(CycleButton.m_168894_(mode -> Component.m_237113_(getModeName((LaglessConfig.PerformanceMode) mode)))
                        .m_168961_(LaglessConfig.PerformanceMode.values())
                        .m_168948_((LaglessConfig.PerformanceMode) LaglessConfig.CLIENT.performanceMode.get())
                        .m_232498_(mode -> getTooltipForMode((LaglessConfig.PerformanceMode) mode))
                        // m_168936_ = create
                        .m_168936_(centerX - 150, startY, 300, 20, Component.m_237113_("Mode"), 
                            (btn, mode) -> {
                                LaglessConfig.CLIENT.performanceMode.set((LaglessConfig.PerformanceMode) mode);
                                LaglessConfig.CLIENT_SPEC.save();
                            })
                    );

                    // --- Feature Toggles ---
                    int checkY = startY + 40; int btnWidth = 140;
                    this.m_142416_(CycleButton.m_168916_(beta1)
                        .m_168936_(centerX - 150, checkY, btnWidth, 20, Component.m_237113_("W.I.P"), (btn, val) -> beta1 = val));

                    this.m_142416_(CycleButton.m_168916_(beta2)
                        .m_168936_(centerX - 150, checkY + 24, btnWidth, 20, Component.m_237113_("W.I.P"), (btn, val) -> beta2 = val));

                    this.m_142416_(CycleButton.m_168916_(beta3)
                        .m_168936_(centerX - 150, checkY + 48, btnWidth, 20, Component.m_237113_("W.I.P"), (btn, val) -> beta3 = val));

                    this.m_142416_(CycleButton.m_168916_(beta4)
                        .m_168936_(centerX - 150, checkY + 72, btnWidth, 20, Component.m_237113_("W.I.P"), (btn, val) -> beta4 = val));

                    // Back Button
                    this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), btn -> this.f_96541_.m_91152_(parentScreen))
                        .m_252987_(centerX - 100, this.f_96544_ - 30, 200, 20).m_253136_());
                }

                // Rendering Logic
                @Override
                // m_88315_ = render
                public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    // m_280273_ = renderBackground
                    this.m_280273_(guiGraphics); 
                    // m_280653_ = drawCenteredString
                    guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);
                    
                    int textX = this.f_96543_ / 2; int textY = 116; 
                    // m_280056_ = drawString
                    guiGraphics.m_280056_(this.f_96547_, "§c§lBETA!!! DO NOT ENABLE THIS", textX, textY, 0xFFFFFF, true);
                    super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
                }

                private String getModeName(LaglessConfig.PerformanceMode mode) {
                    return switch (mode) {
                        case VANILLA -> "§bVanilla";
                        case BALANCED -> "§eBalanced";
                        case SUPER_FAST -> "§cSuper Fast";
                    };
                }

                private Tooltip getTooltipForMode(LaglessConfig.PerformanceMode mode) {                
                    String description = switch (mode) {
                        case VANILLA ->     "Standard Performance! §7(Default)§f\n\n§bDefault Minecraft behavior. No optimizations applied.";
                        case BALANCED ->    "Optimized Performance! §7(Gameplay)§f\n\n§eSmart culling without visual glitches.";
                        case SUPER_FAST -> "Max Performance! §7(Potato PC)§f\n\n§cCuts rendering below you & adds aggressive dynamic fog.";
                    };
                    
                    return Tooltip.m_257550_(Component.m_237113_(description)); // m_257550_ = create
                }
            });
        }).m_252987_(x, y, size, size).m_257505_(Tooltip.m_257550_(Component.m_237113_("Lagless Settings"))).m_253136_());
    }
}
