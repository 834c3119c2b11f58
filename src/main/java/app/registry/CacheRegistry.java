/*
 * Keeps one shared DefaultOptions. getCache ignores the class it is given and always returns that
 * same options object.
 */
package app.registry;

import app.io.DefaultOptions;

import java.util.Objects;

public class CacheRegistry {
    public DefaultOptions cache = new DefaultOptions();
    public static CacheRegistry instance = new CacheRegistry();

    public static DefaultOptions getCache(Class<?> cls) {
        // If cache has been set to null, this throws before anything is returned.
        Objects.requireNonNull(CacheRegistry.instance.cache);
        return CacheRegistry.instance.cache;
    }
}
