// Stand-in for Forge's event bus: calls each @SubscribeEvent listener whose parameter takes the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final Map<Object, List<Method>> listeners = new LinkedHashMap<>();

    /** A Class registers its static listeners, any other object its instance listeners; once each. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        List<Method> methods = new ArrayList<>();
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                methods.add(method);
            }
        }
        listeners.putIfAbsent(target, methods);
    }

    /** Host side: hands the event to every listener of its type. */
    public void post(Object event) {
        listeners.forEach((target, methods) -> methods.forEach(method -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(target instanceof Class ? null : target, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }));
    }
}
