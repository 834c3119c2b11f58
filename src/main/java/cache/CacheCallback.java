package cache;

import storage.CacheEntry;

/**
 * CacheStore.put calls onSuccess with the entry it just stored; it never calls onError.
 */
public interface CacheCallback {
    void onSuccess(CacheEntry cacheEntry);

    void onError();
}
