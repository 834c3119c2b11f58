package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DecoderRegistry {

  public static class DecoderEntry<T, R> {
    public final ResourceDecoder<T, R> decoder;
    public final Class<R> resourceClass;
    public final Class<T> dataClass;

    public DecoderEntry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.decoder = decoder;
    }

    /**
     * Matches when this entry's dataClass is dataClass or a supertype of it, and its resourceClass
     * is resourceClass or a subtype of it.
     */
    public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }

  /**
   * keys keeps the order in which names were first used, and decoders maps each name to its
   * entries.
   */
  public final List<String> keys;
  public final Map<String, List<DecoderEntry<?, ?>>> decoders;

  public DecoderRegistry() {
    this.keys = new ArrayList();
    this.decoders = new HashMap();
  }

  /**
   * Returns the live list for bucket, creating an empty one on first use. A name is added to keys
   * only once.
   */
  public final synchronized List<DecoderEntry<?, ?>> getOrCreateDecoders(String bucket) {
    List<DecoderEntry<?, ?>> list;
    if (!this.keys.contains(bucket)) {
      this.keys.add(bucket);
    }
    list = decoders.get(bucket);
    if (list == null) {
      list = new ArrayList();
      this.decoders.put(bucket, list);
    }
    return list;
  }

  /**
   * Results follow key order, then entry order within each key. A resource class appears once per
   * matching entry, so duplicates are possible.
   */
  public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> dataClass, Class<R> resourceClass) {
    List<Class<R>> resourceClasses;
    resourceClasses = new ArrayList();
    for (String bucket : this.keys) {
      List<DecoderEntry<?, ?>> list = this.decoders.get(bucket);
      if (list == null) {
        continue;
      }
      Iterator it = list.iterator();
      while (it.hasNext()) {
        DecoderEntry decoderEntry = (DecoderRegistry.DecoderEntry) it.next();
        if (decoderEntry.handles(dataClass, resourceClass)) {
          resourceClasses.add(decoderEntry.resourceClass);
        }
      }
    }
    return resourceClasses;
  }
}
