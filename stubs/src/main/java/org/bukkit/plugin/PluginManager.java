// Stand-in for the Bukkit API's PluginManager: enabled plug-ins by name, and event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    public final Set<String> enabled = new HashSet<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    public void enablePlugin(JavaPlugin plugin) {
        enabled.add(plugin.getName());
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        enabled.remove(plugin.getName());
        handlers.removeIf(handler -> handler[0] == plugin);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {plugin, listener, method});
            }
        }
    }

    /** Calls every handler whose parameter takes this event. */
    public void callEvent(Object event) {
        // Handlers run in registration order, while real Bukkit orders them by EventPriority.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[2];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[1], event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A handler's exception propagates as IllegalStateException. Real Bukkit logs
                    // it and goes on calling the other handlers.
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }
}
