package app.pool;

/**
 * The private constructor means only nested classes can extend this.
 */
public abstract class Releasable {

    public abstract void release();
    private Releasable() {
    }

    public static class ReleasableImpl extends Releasable {
        // Throws if this instance has already been released back to its pool.
        @Override
        public void release() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }

        /**
         * Volatile so that a release on one thread is seen by a check on another.
         */
        public volatile boolean released;
    }
}
