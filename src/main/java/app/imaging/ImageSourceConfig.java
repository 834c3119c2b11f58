package app.imaging;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import app.options.DefaultOptions;

import app.pool.ByteArrayPool;

import java.util.List;

public class ImageSourceConfig {

    public final DefaultOptions registry;

    public static final DefaultOptions DEFAULT_REGISTRY = new DefaultOptions();

    public final BitmapPool bitmapPool;

    public final ByteArrayPool arrayPool;

    public final ContentResolver contentResolver;

    public final List<ImageHeaderParser> parsers;

    public ImageSourceConfig(
            List<ImageHeaderParser> parsers,
            BitmapPool bitmapPool,
            ByteArrayPool arrayPool,
            ContentResolver contentResolver
    ) {
        registry = DEFAULT_REGISTRY;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
