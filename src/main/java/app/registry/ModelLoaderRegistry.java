package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ModelLoaderRegistry {

  /**
   * Pairs a data class with the encoder registered for it.
   */
  public static final class ModelLoaderEntry<T> {

    public final Class<T> dataClass;
    public final ResourceEncoder<T> factory;

    public ModelLoaderEntry(Class<T> cls, ResourceEncoder<T> resourceEncoder) {
      this.dataClass = cls;
      this.factory = resourceEncoder;
    }

  }

  /**
   * The entries keep insertion order, and the plain ArrayList has no locking of its own.
   */
  public final List<ModelLoaderEntry<?>> entries;

  public ModelLoaderRegistry() {
    this.entries = new ArrayList();
  }
}
