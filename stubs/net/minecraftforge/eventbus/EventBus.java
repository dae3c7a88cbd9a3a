// Stand-in for Forge 47: an event bus of static listeners, called by priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Method> listeners = new ArrayList<>();

    /** Takes the class's static methods marked {@link SubscribeEvent}. */
    public void register(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                listeners.add(method);
            }
        }
        listeners.sort(Comparator.comparing(method -> method.getAnnotation(SubscribeEvent.class).priority()));
    }

    /** Calls each listener that takes this event, highest priority first; true when the event ends cancelled. */
    public boolean post(Event event) {
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)
                    && (!event.isCanceled() || listener.getAnnotation(SubscribeEvent.class).receiveCanceled())) {
                try {
                    listener.invoke(null, event);
                } catch (InvocationTargetException exception) {
                    throw new IllegalStateException(listener + " failed", exception.getCause());
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
        return event.isCanceled();
    }
}
