package app.registry;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class ResourceEncoderRegistry {

  public static final class EncoderEntry<T> {
    public final Class<T> type;
    public final Encoder<T> encoder;

    public EncoderEntry(Class<T> aClass, Encoder<T> encoder2) {
      this.type = aClass;
      this.encoder = encoder2;
    }
  }

  public final List<EncoderEntry<?>> encoders;

  public ResourceEncoderRegistry() {
    this.encoders = new ArrayList();
  }

  /**
   * Returns the encoder of the first entry, in list order, whose type is cls or a supertype of it,
   * so earlier entries win. Returns null when nothing matches.
   */
  @Nullable
  public synchronized <Z> Encoder<Z> getEncoder(Class<Z> cls) {
    int size = this.encoders.size();
    for (int i = 0; i < size; i++) {
      EncoderEntry encoderEntry = (ResourceEncoderRegistry.EncoderEntry) this.encoders.get(i);
      if (encoderEntry.type.isAssignableFrom(cls)) {
        return encoderEntry.encoder;
      }
    }
    return null;
  }

}
