// Stand-in for Minecraft 1.21's OptionInstance: only its tooltip supplier.
package net.minecraft.client;

import net.minecraft.client.gui.components.Tooltip;

public class OptionInstance {
    public interface TooltipSupplier<T> { Tooltip apply(T value); }
}
