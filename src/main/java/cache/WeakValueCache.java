/*
 * Keeps values keyed by long ids behind weak references. When a value has been garbage-collected,
 * its key reads back as null, but the map slot stays until it is removed or cleared. Locked
 * methods take the shared ReentrantLock around each map access. The NoLock methods expect the
 * caller to already hold that lock through lock() and unlock(). Because the lock is reentrant,
 * detach can hold it while calling getRef and remove, which lock again.
 */
package cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.LongHashMap;

public class WeakValueCache<T> implements IdentityScope {
    public final LongHashMap<Reference<T>> store = new LongHashMap<>();
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public void putNoLock(Object obj, Object value) {
        // Unboxing throws NullPointerException for a null key and ClassCastException for any key
        // that is not a Long.
        long key = (Long) obj;
        store.put(key, new WeakReference<>((T) value));
    }

    @Override
    public Object getNoLock(Object obj) {
        long key = (Long) obj;
        Reference<T> ref = store.get(key);
        return ref != null ? ref.get() : null;
    }

    @Override
    public void reserveRoom(int count) {
        // Sizes the map above the expected entry count. For example, 30 entries reserve room for
        // 30*5/3 = 50. Integer division truncates, so 1 stays 1.
        store.reserveRoom(count * 5 / 3);
    }

    @Override
    public void clear() {
        this.lock.lock();
        try {
            this.store.clear();
            this.lock.unlock();
        } catch (Throwable th) {
            this.lock.unlock();
            throw th;
        }
    }

    @Override
    public boolean detach(Object obj, Object value) {
        Long key = (Long) obj;
        lock();
        try {
            T t = this.getRef(key);
            // Removes the entry only when the cached value is the very same instance passed in. A
            // null value, or a referent already collected, leaves the entry in place and returns
            // false.
            if (t != value || value == null) {
                return false;
            }
            this.remove(key);
            return true;
        } finally {
            unlock();
        }
    }

    @Override
    public void remove(Iterable keys) {
        this.lock.lock();
        try {
            for (Long next : (Iterable<Long>) keys) {
                this.store.remove(next);
            }
            this.lock.unlock();
        } catch (Throwable th) {
            this.lock.unlock();
            throw th;
        }
    }

    public T getRef(long key) {
        this.lock.lock();
        Reference<T> ref;
        try {
            ref = this.store.get(key);
        } finally {
            this.lock.unlock();
        }
        // Dereferencing happens after the lock is released. The weak referent can be cleared at
        // any moment, so null means either absent or collected.
        return ref != null ? ref.get() : null;
    }

    public void putRef(long k, T v) {
        this.lock.lock();
        try {
            this.store.put(k, new WeakReference<>(v));
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public Object get(Object key) {
        return this.getRef((Long) key);
    }

    public void remove(Long key) {
        this.lock.lock();
        try {
            this.store.remove(key);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public void put(Object obj, Object value) {
        this.putRef((Long) obj, (T) value);
    }

    @Override
    public void remove(Object obj) {
        this.remove((Long) obj);
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }
}
