/*
 * Network detector event sent under its own fixed app key, with session index 0.
 */
package stat.event;

import android.content.Context;

import com.tencent.wxop.stat.a.f_2;

import jsonutil.JsonHelper;

import statcore.ReportInfo;
import statcore.StatConfig;

import org.json.JSONObject;

public class NetworkDetectorEvent extends StatEvent {
    // refer to app key of network detector.
    public final static ReportInfo detectorConfig;
    static {
        detectorConfig = new ReportInfo();
        detectorConfig.appKey = "<NETWORK_DETECTOR_APP_KEY>";
    }

    public NetworkDetectorEvent(Context context) {
        super(context, 0, detectorConfig);
    }

    @Override
    public f_2 getType() {
        return f_2.NETWORK_DETECTOR;
    }

    @Override
    public boolean fillJson(JSONObject json) {
        // The app's configured key goes in "actky" because "ky" carries the detector key from
        // detectorConfig.
        JsonHelper.put(json, "actky", StatConfig.getAppKey(context));
        return true;
    }
}
