// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Handler> handlers = new ArrayList<>();

    private static class Handler {
        final JavaPlugin plugin;
        final Listener listener;
        final Method method;
        final EventHandler info;

        Handler(JavaPlugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.info = method.getAnnotation(EventHandler.class);
        }
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public handlers are found; Bukkit also takes non-public ones declared in the
        // listener class.
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(plugin, listener, method));
    }

    public void unregisterAll(JavaPlugin plugin) { handlers.removeIf(handler -> handler.plugin == plugin); }

    /** Runs the event's handlers in priority order; an ignoreCancelled one is skipped once the event is cancelled. */
    public void callEvent(Event event) throws Exception {
        List<Handler> ordered = new ArrayList<>(handlers);
        ordered.sort(Comparator.comparing(handler -> handler.info.priority()));
        // Handler exceptions escape here; Bukkit logs them and continues.
        for (Handler handler : ordered)
            if (handler.method.getParameterTypes()[0].isInstance(event) && !(handler.info.ignoreCancelled() && event.isCancelled()))
                handler.method.invoke(handler.listener, event);
    }
}
