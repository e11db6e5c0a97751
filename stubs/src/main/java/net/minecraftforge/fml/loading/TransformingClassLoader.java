// Stand-in for Forge's transforming class loader, used as the system class loader
// (-Djava.system.class.loader=net.minecraftforge.fml.loading.TransformingClassLoader): it loads the game's and the
// mods' classes itself, from its parent's resources, and passes their bytes through Mixin's transformer.
package net.minecraftforge.fml.loading;

import java.util.List;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends ClassLoader {
    /** The JDK's, the libraries' and this launcher's own classes come from the parent. */
    private static final List<String> PARENT_FIRST = List.of("java", "jdk.", "sun.", "com.sun.", "org.", "com.google.",
            "com.electronwill.", TransformingClassLoader.class.getPackageName() + ".");

    public TransformingClassLoader(ClassLoader parent) { super(parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_FIRST.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            return type != null ? type : findClass(name);
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        IMixinTransformer transformer = MixinLaunchService.transformer();
        byte[] bytes = MixinLaunchService.classBytes(name);
        // A class Mixin makes itself (a mixin's inner class) has no bytes on the class path.
        bytes = bytes != null ? transformer.transformClassBytes(name, name, bytes)
                : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
        if (bytes == null) throw new ClassNotFoundException(name);
        return defineClass(name, bytes, 0, bytes.length);
    }
}
