package app.cache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * Each fixed strategy answers two questions: whether it caches data or resources at all, and
 * whether a specific load from a given source should be written.
 */
public abstract class DiskCacheStrategy {
    /**
     * Caches remotely fetched data, and transformed resources decoded from local data or from the
     * data disk cache.
     */
    public static final DiskCacheStrategy ALL =
            new DiskCacheStrategy() {

                @Override
                public boolean isDataCacheable() {
                    return true;
                }

                @Override
                public boolean isResourceCacheable() {
                    return true;
                }

                @Override
                public boolean isDataCacheableFrom(DataSource dataSource) {
                    // Local, disk-cached and memory-cached data are never written as data by this
                    // strategy.
                    return dataSource == DataSource.REMOTE;
                }

                @Override
                public boolean isResourceCacheableFrom(boolean isFromAlternateCacheKey, DataSource dataSource,
                                                       EncodeStrategy encodeStrategy) {
                    // The encode check applies to both branches, so a resource that is not
                    // TRANSFORMED is never cached, even from LOCAL. DATA_DISK_CACHE qualifies only
                    // when isFromAlternateCacheKey is set, and REMOTE never qualifies here.
                    return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE)
                            || dataSource == DataSource.LOCAL)
                            && encodeStrategy == EncodeStrategy.TRANSFORMED;
                }
            };

    /**
     * Saves no data to cache.
     */
    public static final DiskCacheStrategy NONE =
            new DiskCacheStrategy() {

                @Override
                public boolean isDataCacheable() {
                    return false;
                }

                @Override
                public boolean isResourceCacheable() {
                    return false;
                }

                @Override
                public boolean isDataCacheableFrom(DataSource dataSource) {
                    return false;
                }

                @Override
                public boolean isResourceCacheableFrom(boolean isFromAlternateCacheKey, DataSource dataSource,
                                                       EncodeStrategy encodeStrategy) {
                    // NONE returns false for every input, whatever the source or encode strategy.
                    return false;
                }
            };

    /**
     * Caches retrieved data that did not come from the disk or memory cache; never caches resources.
     */
    public static final DiskCacheStrategy DATA =
            new DiskCacheStrategy() {

                @Override
                public boolean isDataCacheable() {
                    return true;
                }

                @Override
                public boolean isResourceCacheable() {
                    return false;
                }

                @Override
                public boolean isDataCacheableFrom(DataSource dataSource) {
                    // Anything not already served from a cache qualifies, including both LOCAL and
                    // REMOTE. This is wider than ALL, which takes REMOTE only.
                    return dataSource != DataSource.DATA_DISK_CACHE
                            && dataSource != DataSource.MEMORY_CACHE;
                }

                @Override
                public boolean isResourceCacheableFrom(boolean isFromAlternateCacheKey, DataSource dataSource,
                                                       EncodeStrategy encodeStrategy) {
                    return false;
                }
            };

    /**
     * Returns {@code true} if data loaded from the given source should be cached.
     */
    public abstract boolean isDataCacheableFrom(DataSource dataSource);

    /**
     * Returns {@code true} if this strategy caches original data.
     */
    public abstract boolean isDataCacheable();

    /**
     * Returns {@code true} if a resource loaded from the given source with the given encode strategy
     * should be cached.
     */
    public abstract boolean isResourceCacheableFrom(
            boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    /**
     * Returns {@code true} if this strategy caches decoded resources.
     */
    public abstract boolean isResourceCacheable();
}
