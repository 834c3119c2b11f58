package datastore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Alipay SDK's named data store: a preferences file of that name.
 */
public class DataStore {
    public static DataStore instance;
    public final SharedPreferences prefs;

    public DataStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
