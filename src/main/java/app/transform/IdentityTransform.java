/*
 * A Glide transformation that passes every resource through unchanged and adds nothing to the disk
 * cache key.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransform<T> implements Transformation<T> {
    /**
     * A single shared instance covers every resource type because the transformation never touches
     * its input, so callers cast it to the type they need.
     */
    public static final Transformation<?> IDENTITY = new IdentityTransform<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
