// Stand-in for Forge's mod loading (host side): finds each mod folder by its META-INF/mods.toml,
// constructs its @Mod classes and registers its @Mod.EventBusSubscriber classes on the Forge bus.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
    public static void loadMods() throws Exception {
        for (URL modsToml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            List<Config> mods = new TomlParser().parse(modsToml).get("mods");
            // Path.of takes only a file: URL unless a jar file system is already open, so mods are
            // read from class folders here, not from jars as Forge reads them.
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            List<Class<?>> annotated;
            try (Stream<Path> files = Files.walk(root)) {
                annotated = files.filter(file -> file.toString().endsWith(".class")).map(ModLoader::annotated)
                        .filter(name -> name != null).map(ModLoader::load).toList();
            }
            for (Config mod : mods) {
                String modId = mod.get("modId");
                ModLoadingContext.get().activeModId = modId;
                for (Class<?> type : annotated) {
                    Mod id = type.getAnnotation(Mod.class);
                    if (id != null && id.value().equals(modId)) type.getConstructor().newInstance();
                }
                for (Class<?> type : annotated) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                        MinecraftForge.EVENT_BUS.register(type);
                    }
                }
            }
        }
    }

    /** Reads the class file without loading it (mixin classes must not be loaded) and names it if Forge's annotations mark it. */
    private static String annotated(Path file) {
        ClassNode node = new ClassNode();
        try {
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean marked = node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation ->
                annotation.desc.equals(Type.getDescriptor(Mod.class)) || annotation.desc.equals(Type.getDescriptor(Mod.EventBusSubscriber.class)));
        return marked ? node.name.replace('/', '.') : null;
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
