// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): puts a value that is not empty.
package jsonutil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    public static void put(JSONObject json, String key, String value) {
        try {
            if (value != null && value.length() > 0) {
                json.put(key, value);
            }
        } catch (JSONException ignored) {
        }
    }
}
