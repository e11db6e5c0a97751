// Stand-in for Forge's ForgeConfigSpec: values under their pushed path in a night-config TOML file,
// reset to their default (and the file corrected) when missing, of the wrong type or out of range.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /** Host side (ModLoadingContext): binds the spec to its file, reads it, corrects it and writes it if needed. */
    public void load(Path file) {
        boolean corrected = !Files.exists(file);
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        config.load();
        for (ConfigValue<?> value : values) {
            corrected |= value.correct(config);
        }
        if (corrected) save();
    }

    public void save() { config.save(); }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            // Popping with nothing pushed throws IndexOutOfBoundsException here, where Forge
            // throws IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(), name, defaultValue); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(min, max), name, defaultValue);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) {
            return add(new EnumValue<>(defaultValue.getDeclaringClass()), name, defaultValue);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T configuration = consumer.apply(this);
            return Pair.of(configuration, new ForgeConfigSpec(values));
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> {
        List<String> path;
        T defaultValue;
        String comment;
        ForgeConfigSpec spec;

        /**
         * Reads the config on every call, and gives a NullPointerException before load(). Forge
         * caches the value after the first get, clears the cache on set, and throws
         * IllegalStateException while the config is not loaded.
         */
        public T get() { return read(spec.config.get(path)); }
        public void set(T value) { spec.config.set(path, stored(value)); }
        public void save() { spec.save(); }

        /** Resets a missing or invalid value to its default; true if it did. */
        boolean correct(CommentedConfig config) {
            boolean invalid = !valid(config.get(path));
            if (invalid) config.set(path, stored(defaultValue));
            if (comment != null) config.setComment(path, comment);
            return invalid;
        }

        abstract boolean valid(Object stored);
        @SuppressWarnings("unchecked") T read(Object stored) { return (T) stored; }
        Object stored(T value) { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        @Override boolean valid(Object stored) { return stored instanceof Boolean; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override boolean valid(Object stored) { return stored instanceof Integer value && value >= min && value <= max; }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(Class<T> type) { this.type = type; }

        @Override boolean valid(Object stored) {
            // Only the exact constant name passes here; Forge's default enum lookup also accepts
            // names in other letter case.
            return Arrays.stream(type.getEnumConstants()).anyMatch(constant -> constant.name().equals(stored));
        }

        @Override T read(Object stored) { return Enum.valueOf(type, (String) stored); }
        @Override Object stored(T value) { return value.name(); }
    }
}
