/*
 * Runs the mod's config loading and its video settings button through ModLoader.loadMods and
 * Minecraft.setScreen, checking both the in-memory values and the TOML text on disk. Each test
 * starts from loadWithDefaults, which deletes the file so the next load writes default entries.
 * edit then rewrites that text, and a second load must pick up or reject the change. The config
 * file and the Minecraft instance are shared with the other test classes, which reuse CONFIG,
 * loadWithDefaults and laglessButton.
 */
package com.ixnelin.laglessmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.ixnelin.laglessmod.config.LaglessConfig;
import com.ixnelin.laglessmod.config.LaglessConfig.PerformanceMode;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** Loading the mod, its config file and its video settings button, through the stand-in game (mixins woven). */
class LaglessModTest {
    static final Path CONFIG = Path.of("config", "laglessmod-client.toml");

    /** A first start: no config file yet. */
    static void loadWithDefaults() throws Exception {
        Files.deleteIfExists(CONFIG);
        ModLoader.loadMods();
    }

    static void edit(String from, String to) throws Exception {
        // String.replace changes every occurrence, so the from text must match only the intended
        // entry; if it matches nothing the file is rewritten unchanged and the test fails later.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace(from, to));
    }

    @Test
    void loadWritesTheDefaultsAndReadsWhatTheUserWrote() throws Exception {
        loadWithDefaults();
        String toml = Files.readString(CONFIG);
        for (String line : new String[] {"\"Performance Mode\" = \"BALANCED\"", "\"Smart Entity Culling\" = true",
                "\"Max Entity Dist Sqr\" = 4096", "\"Smart Particle Culling\" = true", "\"Max Particle Dist Sqr\" = 1024",
                "\"Vertical Culling (Void Mode)\" = true", "\"Vertical Cutoff Height\" = 16", "\"Tactical Fog\" = true",
                "\"Static Textures\" = true"}) {
            assertTrue(toml.contains(line), line);
        }

        // Reloading after a hand edit shows the loader reads an existing file instead of
        // overwriting it with defaults.
        edit("\"BALANCED\"", "\"SUPER_FAST\"");
        ModLoader.loadMods();
        assertEquals(PerformanceMode.SUPER_FAST, LaglessConfig.CLIENT.performanceMode.get());
    }

    @Test
    void invalidValuesGoBackToTheirDefaults() throws Exception {
        loadWithDefaults();
        // Three kinds of bad value: an unknown enum name, an integer the setting rejects, and a
        // string where a boolean belongs.
        edit("\"BALANCED\"", "\"TURBO\"");
        edit("= 16", "= 500");
        edit("\"Tactical Fog\" = true", "\"Tactical Fog\" = \"yes\"");
        ModLoader.loadMods();
        assertEquals(PerformanceMode.BALANCED, LaglessConfig.CLIENT.performanceMode.get());
        assertEquals(16, LaglessConfig.CLIENT.verticalCullingY.get());
        assertEquals(true, LaglessConfig.CLIENT.enableThickFog.get());
        // The file holds 16 again after the load, so a rejected value is written back, not only
        // ignored in memory.
        assertTrue(Files.readString(CONFIG).contains("\"Vertical Cutoff Height\" = 16"), "the file is corrected");
    }

    @Test
    void videoSettingsButtonCyclesAndSavesTheMode() throws Exception {
        loadWithDefaults();
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(new Screen(Component.literal("Other")) { });
        // The anonymous Screen has no widgets, so the mod does not add its button to every screen.
        assertTrue(mc.screen.children().isEmpty(), "another screen gets no button");

        mc.setScreen(new VideoSettingsScreen());
        AbstractWidget button = laglessButton();
        // With width 427 this is x 317, so the 100-wide button ends 10 short of the right edge.
        assertEquals(mc.width - 110, button.getX());
        assertEquals(5, button.getY());
        assertEquals(100, button.getWidth());
        assertEquals(20, button.getHeight());
        assertLabel(button, "BALANCED", ChatFormatting.AQUA);

        // Presses cycle BALANCED, SUPER_FAST, VANILLA and back, recolouring the mode part each
        // time.
        button.onPress();
        assertLabel(button, "SUPER_FAST", ChatFormatting.RED);
        // Reloading from disk proves the press saved the file at once, not just the in-memory
        // value.
        ModLoader.loadMods();
        assertEquals(PerformanceMode.SUPER_FAST, LaglessConfig.CLIENT.performanceMode.get(), "saved at once");
        button.onPress();
        assertLabel(button, "VANILLA", ChatFormatting.GREEN);
        button.onPress();
        assertLabel(button, "BALANCED", ChatFormatting.AQUA);
    }

    /** The button ClientEvents adds to the open video settings screen. */
    static AbstractWidget laglessButton() {
        // The reduce throws on a second match, so a button added twice fails here; orElseThrow
        // fails when none was added.
        return Minecraft.getInstance().screen.children().stream()
                .filter(widget -> widget.getMessage().getString().startsWith("Lagless: ")).reduce((a, b) -> { throw new AssertionError("two buttons"); })
                .orElseThrow();
    }

    private static void assertLabel(AbstractWidget button, String mode, ChatFormatting colour) {
        assertEquals("Lagless: " + mode, button.getMessage().getString());
        // The mode name and its colour are checked on the first sibling, not on the message as a
        // whole.
        Component modePart = button.getMessage().getSiblings().get(0);
        assertEquals(mode, modePart.getContents());
        assertEquals(colour, modePart.getStyle());
    }
}
