package cache;

import java.util.HashMap;
import java.util.Map;

import storage.CacheEntry;

/**
 * Reply bodies by URL and query, kept while the app runs, for use when the network fails.
 */
public class CacheStore {
    public static final Map<String, CacheEntry> entries = new HashMap<>();

    /**
     * The key is url + "?" + query. Returns null when nothing was stored under it.
     */
    public static synchronized CacheEntry get(String url, String query) {
        return entries.get(url + "?" + query);
    }

    /**
     * Replaces any earlier entry for the key. The callback runs synchronously while the class lock
     * is held.
     */
    public static synchronized void put(String url, String query, String content, CacheCallback callback) {
        CacheEntry entry = new CacheEntry(content);
        entries.put(url + "?" + query, entry);
        callback.onSuccess(entry);
    }
}
