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

    public DecoderEntry(Class<T> cls, Class<R> cls2, ResourceDecoder<T, R> resourceDecoder) {
      this.dataClass = cls;
      this.resourceClass = cls2;
      this.decoder = resourceDecoder;
    }

    /**
     * Matches when dataClass is cls or a supertype of it, and resourceClass is cls2 or a subtype
     * of it.
     */
    public boolean handles(Class<?> cls, Class<?> cls2) {
      return this.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.resourceClass);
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
   * Returns the live list for str, creating an empty one on first use. A name is added to keys
   * only once.
   */
  public final synchronized List<DecoderEntry<?, ?>> getOrCreateDecoders(String str) {
    List<DecoderEntry<?, ?>> list;
    if (!this.keys.contains(str)) {
      this.keys.add(str);
    }
    list = decoders.get(str);
    if (list == null) {
      list = new ArrayList();
      this.decoders.put(str, list);
    }
    return list;
  }

  /**
   * Results follow key order, then entry order within each key. A resource class appears once per
   * matching entry, so duplicates are possible.
   */
  public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> cls, Class<R> cls2) {
    List<Class<R>> arrayList;
    arrayList = new ArrayList();
    for (String str : this.keys) {
      List<DecoderEntry<?, ?>> list = this.decoders.get(str);
      if (list == null) {
        continue;
      }
      Iterator it = list.iterator();
      while (it.hasNext()) {
        DecoderEntry decoderEntry = (DecoderRegistry.DecoderEntry) it.next();
        if (decoderEntry.handles(cls, cls2)) {
          arrayList.add(decoderEntry.resourceClass);
        }
      }
    }
    return arrayList;
  }
}
