package app.registry;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

/**
 * Keeps encoders in registration order, and lookups take the first match.
 */
public class EncoderRegistry {

  public static final class EncoderEntry<T> {
    public final Class<T> type;
    public final Encoder<T> encoder;

    public EncoderEntry(Class<T> type, Encoder<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }

  public final List<EncoderEntry<?>> encoders;

  public EncoderRegistry() {
    this.encoders = new ArrayList();
  }

  /**
   * Returns the encoder of the first entry, in list order, whose type is dataClass or a supertype of it,
   * so earlier entries win. Returns null when nothing matches.
   */
  @Nullable
  public synchronized <Z> Encoder<Z> getEncoder(Class<Z> dataClass) {
    int size = this.encoders.size();
    for (int i = 0; i < size; i++) {
      EncoderEntry encoderEntry = this.encoders.get(i);
      // Example: an entry for Object matches every dataClass, so if it comes first, every later
      // entry is shadowed.
      if (encoderEntry.type.isAssignableFrom(dataClass)) {
        return encoderEntry.encoder;
      }
    }
    return null;
  }

}
