/*
 * Opens the video settings screen, presses the gear the mod adds there, and checks the Lagless
 * settings screen it opens. The checks cover the layout of its six widgets, a mode button that
 * saves to the config file on each press, four work-in-progress toggles that are never written to
 * the file, and the text render draws. Widgets are found by index, so the screen must add them in
 * this order. The last test calls LevelRenderer.renderClouds once per mode and counts the calls
 * that draw.
 */
package com.ixnelin.laglessmod;

import static com.ixnelin.laglessmod.config.LaglessConfig.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.ixnelin.laglessmod.config.LaglessConfig.PerformanceMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.renderer.LevelRenderer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Lagless settings screen behind the gear button, and cloud culling (VideoSettingsMixin, SkyOptimizationMixin). */
class VideoSettingsMixinTest {
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void openVideoSettings() throws Exception {
        LaglessModTest.loadWithDefaults();
        // setScreen runs init, and the widgets the mod adds exist only after that.
        mc.setScreen(new VideoSettingsScreen());
    }

    /** Presses the gear and answers the settings screen's widgets. */
    private List<AbstractWidget> openLaglessSettings() {
        AbstractWidget gear = mc.screen.children().stream().filter(w -> w.getMessage().getString().equals("⚙")).findFirst().orElseThrow();
        // With a 427 by 240 window the gear sits at 318, 213, which is 105 right of the centre.
        assertEquals(List.of(mc.width / 2 + 105, mc.height - 27, 20, 20), List.of(gear.getX(), gear.getY(), gear.getWidth(), gear.getHeight()));
        assertEquals("Lagless Settings", gear.getTooltip().getMessage().getString());
        // Pressing replaces mc.screen, so the children returned belong to the new screen.
        gear.onPress();
        assertEquals("Lagless Mod Settings", mc.screen.getTitle().getString());
        return mc.screen.children();
    }

    @Test
    void gearOpensTheSettingsScreenWhoseModeIsSavedAtOnce() throws Exception {
        List<AbstractWidget> widgets = openLaglessSettings();
        AbstractWidget mode = widgets.get(0);
        assertEquals(List.of(mc.width / 2 - 150, 40, 300, 20), List.of(mode.getX(), mode.getY(), mode.getWidth(), mode.getHeight()));
        assertTrue(mode.getMessage().getString().endsWith("§eBalanced"));
        assertTrue(mode.getTooltip().getMessage().getString().startsWith("Optimized Performance!"));
        for (int i = 1; i <= 4; i++) {
            AbstractWidget toggle = widgets.get(i);
            // The toggles sit at y 80, 104, 128 and 152, 24 apart.
            assertEquals(List.of(mc.width / 2 - 150, 56 + 24 * i, 140), List.of(toggle.getX(), toggle.getY(), toggle.getWidth()));
            assertTrue(toggle.getMessage().getString().startsWith("W.I.P"));
        }
        AbstractWidget done = widgets.get(5);
        assertEquals(List.of(mc.width / 2 - 100, mc.height - 30, 200, 20), List.of(done.getX(), done.getY(), done.getWidth(), done.getHeight()));

        // From Balanced this button goes to Vanilla and then Super Fast, an order unlike the
        // Lagless button's.
        mode.onPress();
        assertTrue(mode.getMessage().getString().endsWith("§bVanilla"));
        assertTrue(mode.getTooltip().getMessage().getString().startsWith("Standard Performance!"));
        // Read straight from the file with no reload, so each press must save.
        assertTrue(Files.readString(LaglessModTest.CONFIG).contains("\"Performance Mode\" = \"VANILLA\""), "written at once");
        mode.onPress();
        assertTrue(mode.getMessage().getString().endsWith("§cSuper Fast"));
        assertEquals(PerformanceMode.SUPER_FAST, CLIENT.performanceMode.get());

        // Done brings back a VideoSettingsScreen whose Lagless button already shows the mode just
        // chosen.
        done.onPress();
        assertInstanceOf(VideoSettingsScreen.class, mc.screen);
        assertEquals("Lagless: SUPER_FAST", LaglessModTest.laglessButton().getMessage().getString());
    }

    private List<Object> toggleValues() {
        // subList(1, 5) takes the four toggles; the cast fails if any of them is not a
        // CycleButton.
        return mc.screen.children().subList(1, 5).stream().map(w -> (Object) ((CycleButton<?>) w).getValue()).toList();
    }

    @Test
    void aWorkInProgressToggleFlipsOnlyItself() throws Exception {
        // Read before the screen opens, so a write from opening or toggling would show as a
        // difference.
        String file = Files.readString(LaglessModTest.CONFIG);
        List<AbstractWidget> widgets = openLaglessSettings();
        List<Object> expected = new ArrayList<>(toggleValues());
        expected.set(1, !(Boolean) expected.get(1));
        widgets.get(2).onPress();
        // Setting the same screen again reruns its init, so the values are checked after the
        // widgets are set up anew.
        mc.setScreen(mc.screen);
        assertEquals(expected, toggleValues(), "the second toggle flipped, and kept its value when the screen reopened");
        assertEquals(file, Files.readString(LaglessModTest.CONFIG));
    }

    @Test
    void renderDrawsTheTitleAndTheWarning() {
        openLaglessSettings();
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.render(graphics, 0, 0, 0);
        // An exact list, so render must draw just these two strings, with the title first.
        assertEquals(List.of("Lagless Mod Settings", "§c§lBETA!!! DO NOT ENABLE THIS"), graphics.drawn);
    }

    @Test
    void cloudsAreSkippedOnlyInSuperFast() {
        LevelRenderer renderer = new LevelRenderer();
        for (PerformanceMode mode : PerformanceMode.values()) {
            CLIENT.performanceMode.set(mode);
            // The null and zero arguments go unused here, because the host renderer only counts
            // calls.
            renderer.renderClouds(null, null, null, 0, 0, 0, 0);
        }
        assertEquals(2, renderer.getCloudsDrawn(), "BALANCED and VANILLA draw them");
    }
}
