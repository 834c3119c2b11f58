package codec;

import android.util.Base64;

/**
 * Turns Base64 text (an image or a file) back into the bytes that are uploaded.
 */
public class ByteTransformer {

    public static byte[] toBytes(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
