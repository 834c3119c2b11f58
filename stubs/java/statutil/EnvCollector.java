// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): adds the device environment (and a thread's name) to an event.
package statutil;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvCollector {
    public final Context context;

    public EnvCollector(Context context) {
        this.context = context;
    }

    public void fill(JSONObject json, Thread thread) throws JSONException {
        json.put("md", Build.MODEL);
        json.put("ov", Build.VERSION.RELEASE);
        json.put("os", 1);
        if (thread != null) {
            json.put("tn", thread.getName());
        }
    }
}
