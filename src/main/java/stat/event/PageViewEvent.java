/*
 * Page view event with page id, referrer and an optional duration.
 */
package stat.event;

import android.content.Context;

import com.tencent.wxop.stat.a.f_2;

import jsonutil.JsonHelper;

import statcore.ReportInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PageViewEvent extends StatEvent {
    public String referrer = null;
    public String pageId = null;
    /**
     * Boxed so that null means no duration: "du" is written only when non-null, so a duration of 0
     * is still sent.
     */
    public Long duration = null;

    public PageViewEvent(Context context, String referrer, String pageId, int sessionIndex,
                         Long duration, ReportInfo config) {
        super(context, sessionIndex, config);
        this.referrer = referrer;
        this.pageId = pageId;
        this.duration = duration;
    }

    @Override
    public f_2 getType() {
        return f_2.PAGE_VIEW;
    }

    @Override
    public boolean fillJson(JSONObject json) throws JSONException {
        JsonHelper.put(json, "pi", pageId);
        JsonHelper.put(json, "rf", referrer);
        if (duration != null) {
            json.put("du", duration);
        }
        return true;
    }
}
