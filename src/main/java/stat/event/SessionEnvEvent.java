/*
 * Session environment event: it sends the user type, the optional config JSON and a flag when the
 * stored check time is stale, then device environment fields from EnvCollector.
 */
package stat.event;

import android.content.Context;

import com.tencent.wxop.stat.a.f_2;

import statcore.ReportInfo;

import statutil.EnvCollector;
import app.util.SdkUtils;
import app.util.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEnvEvent extends StatEvent {
    public JSONObject config   = null;
    public EnvCollector checker = null;

    public SessionEnvEvent(Context context, int sessionIndex, JSONObject config, ReportInfo instanceInfo) {
        super(context, sessionIndex, instanceInfo);
        checker = new EnvCollector(context);
        this.config = config;
    }

    @Override
    public f_2 getType() {
        return f_2.SESSION_ENV;
    }

    @Override
    public boolean fillJson(JSONObject json) throws JSONException {
        if (userInfo != null)
            json.put("ut", userInfo.userType);
        if (config != null)
            json.put("cfg", config);
        // A negative checkTime means it is not yet loaded; the stored value defaults to 0 when
        // absent.
        if (SdkUtils.checkTime < 0L) {
            SdkUtils.checkTime = ApiUrls.getWxopLong(context, "mta.qq.com.checktime", 0L);
        }
        // Sets "ncts" when checkTime is more than 86,400,000 ms (24 hours) away in either
        // direction; a checkTime of 0 always qualifies.
        if (Math.abs(System.currentTimeMillis() -
                SdkUtils.checkTime) > 24 * 60 * 60 * 1000) {
            json.put("ncts", 1);
        }
        checker.fill(json, null);
        return true;
    }
}
