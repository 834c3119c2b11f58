/*
 * An ObjectPool built from a name, with a slot for an HttpClient and a key-value pair kept as
 * meta.
 */
package app.ufile;

import cn.ucloud.ufile.http.HttpClient;

public abstract class NamedPool extends ObjectPool {
    public HttpClient client;
    public KeyValue meta;
    public static class KeyValue {
        public final String value;
        public final String key;

        /**
         * The constructor takes value first and key second, the reverse of the usual order.
         */
        public KeyValue(String value, String key) {
            this.key = key;
            this.value = value;
        }
    }

    public NamedPool(String name, KeyValue keyValue) {
        super(name);
        this.meta = keyValue;
    }
}
