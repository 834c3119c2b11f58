/*
 * Builds object pools on top of androidx SimplePool. A factory makes a new instance when the pool
 * is empty, and a resetter runs on each release. For instances implementing Poolable, acquire
 * clears the released flag of their ReleasableImpl and release sets it. createPool wires these
 * together with a reset step that does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    private static final String TAG = "FactoryPools";
    /**
     * A shared reset step that does nothing; createPool casts it to any element type.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        public void reset(Object object) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T instance);
    }

    public interface Poolable {
        Releasable getPoolable();
    }

    public static final class ManagedPool<T> implements Pools.Pool<T> {
        public ManagedPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        public T acquire() {
            Object instance = pool.acquire();
            // An empty pool means creating a new instance; the verbose log runs only when that
            // level is enabled for the tag.
            if (instance == null) {
                instance = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + instance.getClass());
                }
            }


            // This cast assumes getPoolable returns a ReleasableImpl; any other Releasable would
            // throw here.
            if (instance instanceof Poolable) {
                ((Releasable.ReleasableImpl) ((Poolable) instance).getPoolable()).released = false;
            }

            return (T) instance;
        }

        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Releasable.ReleasableImpl) ((Poolable) instance).getPoolable()).released = true;
            }

            // The flag is set and the reset runs even if the pool then refuses the instance:
            // SimplePool returns false when full and throws if the instance is already pooled.
            resetter.reset(instance);
            return pool.release(instance);
        }

        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;
    }

    /**
     * size is the most idle instances kept; SimplePool rejects a size of zero or less.
     */
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SimplePool<>(size);
        // The double cast lets the shared untyped reset step serve as a Resetter of T.
        Resetter<T> noOpResetter = (Resetter<T>) (Resetter<?>) FactoryPools.noOpResetter;
        return new ManagedPool<>(pool, factory, noOpResetter);
    }
}
