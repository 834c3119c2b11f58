/*
 * Network monitor event reporting operator, carrier and service provider names.
 */
package stat.event;

import android.content.Context;

import com.tencent.wxop.stat.a.f_2;

import jsonutil.JsonHelper;

import statcore.NetworkStatus;
import statcore.ReportInfo;

import app.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkMonitorEvent extends StatEvent {

    // refer to operator name.
    public static String operatorName       = null;
    // refer to carrier name.
    public String        carrierName        = null;
    // refer to service provider name.
    public String        serviceProvider    = null;

    public NetworkMonitorEvent(Context context, int sessionIndex, ReportInfo config) {
        super(context, sessionIndex, config);
        carrierName = NetworkStatus.getInstance(context).carrier;
        // operatorName is static: it is read from the SIM once per process and then shared by all
        // later instances, while carrierName is read for each event.
        if (operatorName == null) {
            operatorName = SdkUtils.getSimOperator(context);
        }
    }

    @Override
    public f_2 getType() {
        return f_2.NETWORK_MONITOR;
    }

    @Override
    public boolean fillJson(JSONObject json) throws JSONException {
        JsonHelper.put(json, "op", operatorName);
        JsonHelper.put(json, "cn", carrierName);
        // serviceProvider is never assigned in this class; while it is null, org.json's put drops
        // "sp" from the object.
        json.put("sp", serviceProvider);
        return true;
    }
}
