package app.ufile;

/**
 * An object that an ObjectPool keeps for reuse.
 */
public interface PooledObject {
}
