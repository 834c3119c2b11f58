/*
 * Caches load paths under a three-class key and recycles one lookup key between calls.
 */
package app.registry;

import com.bumptech.glide.load.engine.LoadPath;

import androidx.collection.ArrayMap;

import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class LoadPathCache {

  public final ArrayMap cache;
  public final AtomicReference reusableKey;

  public LoadPathCache(int kind) {
    // Both kinds build the same empty map and an empty key slot.
    switch (kind) {
    case 1:
      this.reusableKey = new AtomicReference();
      this.cache = new ArrayMap();
      return;

    default:
      cache = new ArrayMap();
      reusableKey = new AtomicReference();
    }
  }

  public MultiClassKey obtainKey(Class dataClass, Class resourceClass, Class transcodeClass) {
    // getAndSet empties the slot, so no two callers receive the same key instance; an empty slot
    // yields a new key, and set then overwrites its three classes.
    MultiClassKey loadKey = (MultiClassKey) this.reusableKey.getAndSet(null);
    if (loadKey == null) {
      loadKey = new MultiClassKey();
    }
    loadKey.set(dataClass, resourceClass, transcodeClass);
    return loadKey;
  }

  public void put(Class dataClass, Class resourceClass, Class transcodeClass, LoadPath loadPath) {
    synchronized (cache) {
      // A new key is stored rather than a recycled one, and locking on cache serializes writes to
      // the unsynchronized map.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), loadPath);
    }
  }

}
