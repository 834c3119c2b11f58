package core;

import datastore.DataStore;
import provider.DataProvider;

/**
 * Stand-in for the SDK helpers ApiUrls calls under this name: Kotlin's null and equality checks,
 * and the Alipay SDK's provider singleton with its data store.
 */
public class HttpMethodUtils implements DataProvider {
    public static HttpMethodUtils providerInstance;
    public static DataStore dataStore;

    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwParameterIsNull(String name) {
        throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
    }
}
