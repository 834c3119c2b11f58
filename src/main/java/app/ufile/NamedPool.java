package app.ufile;

import app.client.ApiClient;

public abstract class NamedPool extends ObjectPool {
    public ApiClient client;
    public KeyValue meta;
    /**
     * Immutable pair; note the constructor takes value before key.
     */
    public static class KeyValue {
        public final String value;
        public final String key;

        public KeyValue(String value, String key) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * The string goes to the base pool field, so this pool never queues objects.
     */
    public NamedPool(String str, KeyValue keyValue) {
        super(str);
        this.meta = keyValue;
    }
}
