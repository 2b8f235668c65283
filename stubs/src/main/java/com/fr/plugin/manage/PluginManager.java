// Stands in for the report server host: the contexts of the plug-ins it has loaded, by class loader.
package com.fr.plugin.manage;

import com.fr.plugin.context.PluginContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {

    private static final Map<ClassLoader, PluginContext> CONTEXTS = new ConcurrentHashMap<ClassLoader, PluginContext>();

    public static void addContext(ClassLoader loader, PluginContext context) {
        CONTEXTS.put(loader, context);
    }

    public static PluginContext getContext(ClassLoader loader) {
        return CONTEXTS.get(loader);
    }
}
