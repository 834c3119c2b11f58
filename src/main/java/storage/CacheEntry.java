package storage;

/**
 * A reply body kept by CacheStore.
 */
public class CacheEntry {
    public final String content;

    /**
     * The body is kept unchanged, and getContent returns this same string.
     */
    public CacheEntry(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
