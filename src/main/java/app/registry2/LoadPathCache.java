package app.registry2;

import app.cache.Transcoder;

import androidx.collection.ArrayMap;

import java.util.concurrent.atomic.AtomicReference;

import app.key.LoadKey;

public class LoadPathCache {

  public final ArrayMap cache;
  public final AtomicReference reusableKey;

  public LoadPathCache(int params) {
    switch (params) {
    case 1:
      this.reusableKey = new AtomicReference();
      this.cache = new ArrayMap();
      return;

    default:
      cache = new ArrayMap();
      reusableKey = new AtomicReference();
    }
  }

  public LoadKey obtainKey(Class cls, Class cls2, Class cls3) {
    // getAndSet(null) hands the pooled key to at most one caller, or a new key is made when none
    // is pooled. All three fields are overwritten on every call.
    LoadKey loadKey = (LoadKey) this.reusableKey.getAndSet(null);
    if (loadKey == null) {
      loadKey = new LoadKey();
    }
    loadKey.dataClass = cls;
    loadKey.resourceClass = cls2;
    loadKey.transcodeClass = cls3;
    return loadKey;
  }

  public void put(Class cls, Class cls2, Class cls3, Transcoder transcoder) {
    synchronized (cache) {
      // A new key is stored instead of the reusable one, so later reuse cannot change a map entry.
      cache.put(new LoadKey(cls, cls2, cls3), transcoder);
    }
  }

}
