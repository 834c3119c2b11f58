/*
 * Groups the header parsers, bitmap and array pools and content resolver that image decoding needs
 * into one holder of final fields. Every instance's registry points at the same static
 * DEFAULT_REGISTRY, so all configs share one DefaultOptions object.
 */
package app.imaging;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import app.io.DefaultOptions;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

public class ImageSourceConfig {

    public final DefaultOptions registry;

    public static final DefaultOptions DEFAULT_REGISTRY = new DefaultOptions();

    public final BitmapPool bitmapPool;

    public final ArrayPool arrayPool;

    public final ContentResolver contentResolver;

    public final List<ImageHeaderParser> parsers;

    public ImageSourceConfig(
            List<ImageHeaderParser> parsers,
            BitmapPool bitmapPool,
            ArrayPool arrayPool,
            ContentResolver contentResolver
    ) {
        registry = DEFAULT_REGISTRY;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        // The list is stored as passed in, not copied, so later changes by the caller show through
        // here.
        this.parsers = parsers;
    }
}
