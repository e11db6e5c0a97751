// Stand-in for Minecraft 1.21's CycleButton: a press moves to the next value and tells the listener.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }

    private final Component caption;
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component caption, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, caption);
        this.caption = caption;
        this.builder = builder;
        this.onValueChange = onValueChange;
        show(builder.initialValue);
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) { return new Builder<>(valueStringifier); }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        // The labels here are literal ON and OFF texts, where Minecraft uses its translated
        // CommonComponents.OPTION_ON and OPTION_OFF.
        return new Builder<Boolean>(on -> Component.literal(on ? "ON" : "OFF")).withValues(true, false).withInitialValue(initialValue);
    }

    public T getValue() { return value; }

    @Override
    public void onPress() {
        // This stub always steps forward, wrapping to the first value after the last; Minecraft's
        // CycleButton steps backward when Shift is held.
        show(builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size()));
        onValueChange.onValueChange(this, value);
    }

    private void show(T value) {
        this.value = value;
        setMessage(Component.literal(caption.getString() + ": ").append(builder.valueStringifier.apply(value)));
        setTooltip(builder.tooltip.apply(value));
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private List<T> values;
        private T initialValue;
        private OptionInstance.TooltipSupplier<T> tooltip = value -> null;

        private Builder(Function<T, Component> valueStringifier) { this.valueStringifier = valueStringifier; }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public Builder<T> withTooltip(OptionInstance.TooltipSupplier<T> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, caption, this, onValueChange);
        }
    }
}
