/*
 * Keeps an ordered list pairing data classes with resource encoders; the list starts empty and no
 * lookup over it is defined here.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {

  public static final class ResourceEncoderEntry<T> {

    public final Class<T> dataClass;
    public final ResourceEncoder<T> encoder;

    public ResourceEncoderEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

  }

  public final List<ResourceEncoderEntry<?>> entries;

  public ResourceEncoderRegistry() {
    this.entries = new ArrayList();
  }
}
