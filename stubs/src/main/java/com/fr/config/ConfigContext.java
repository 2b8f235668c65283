// Stands in for the report server host: one configuration instance per class, kept in memory.
package com.fr.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigContext {

    private static final Map<Class<?>, Object> CONFIGS = new HashMap<Class<?>, Object>();

    public static synchronized <T> T getConfigInstance(Class<T> type) throws Exception {
        if (!CONFIGS.containsKey(type)) {
            CONFIGS.put(type, type.newInstance());
        }
        return type.cast(CONFIGS.get(type));
    }

    public static synchronized void removeConfig(Class<?> type) {
        CONFIGS.remove(type);
    }
}
