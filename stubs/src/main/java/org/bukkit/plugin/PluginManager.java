// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {plugin, listener, method});
    }

    public void unregisterAll(JavaPlugin plugin) { handlers.removeIf(handler -> handler[0] == plugin); }

    /** Runs the event's handlers in priority order; an ignoreCancelled one is skipped once the event is cancelled. */
    public void callEvent(Event event) throws Exception {
        List<Object[]> ordered = new ArrayList<>(handlers);
        ordered.sort(Comparator.comparing(handler -> info(handler).priority()));
        for (Object[] handler : ordered)
            if (((Method) handler[2]).getParameterTypes()[0].isInstance(event) && !(info(handler).ignoreCancelled() && event.isCancelled()))
                ((Method) handler[2]).invoke(handler[1], event);
    }

    private static EventHandler info(Object[] handler) { return ((Method) handler[2]).getAnnotation(EventHandler.class); }
}
