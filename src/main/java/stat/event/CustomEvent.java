/*
 * Custom analytics event that reports its key, an optional duration, and either an array of values
 * or a key-value object. Before the object is written, properties registered for the same key in
 * StatTracker.eventProperties are merged into it.
 */
package stat.event;

import android.content.Context;

import com.tencent.wxop.stat.a.f_2;

import statcore.ReportInfo;
import statcore.StatTracker;

import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent extends StatEvent {

    public EventParams params = new EventParams();
    /**
     * -1 means no duration; fillJson writes "du" only for values above zero, so 0 is left out too.
     */
    public long duration = -1;

    public CustomEvent(Context context, int sessionIndex, String key, ReportInfo config) {
        super(context, sessionIndex, config);
        params.key = key;
    }

    @Override
    public f_2 getType() {
        return f_2.CUSTOM;
    }

    @Override
    public boolean fillJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("ei", params.key);
        if (duration > 0) {
            jsonObject.put("du", duration);
        }
        if (params.jsonArray == null) {
            // merge the properties registered for this event key into the k-v object
            String curCategory = params.key;
            if (curCategory != null) {
                Properties trackProperties = (Properties) StatTracker.eventProperties.get(curCategory);
                if (trackProperties != null && trackProperties.size() > 0) {
                    // When the object has entries, registered properties are put into it and
                    // replace any value under the same key; a failing entry is logged and skipped.
                    // When it has none, it is replaced by an object built from the registered
                    // properties. Either way params.jsonObject itself is changed.
                    if (params.jsonObject != null && params.jsonObject.length() != 0) {
                        for (Map.Entry<Object, Object> entry : trackProperties.entrySet()) {
                            try {
                                params.jsonObject.put(entry.getKey().toString(), entry.getValue());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        params.jsonObject = new JSONObject(trackProperties);
                    }
                }
            }
            // If params.jsonObject is still null here, org.json's put removes the key, so no "kv"
            // is sent.
            jsonObject.put("kv", params.jsonObject);
        } else {
            // An array takes precedence: no property merge happens and "kv" is left out.
            jsonObject.put("ar", params.jsonArray);
        }

        return true;
    }

}
