/*
 * Base for analytics events. The constructor stamps each event with the time in seconds, session
 * index, app key, channel, version, user info and an event index. fillCommonJson writes these
 * common fields, then delegates to the subclass's fillJson, and toJsonString drives the whole
 * serialization. getType is called from this constructor before subclass fields are set, so
 * overrides must return a constant. Process-wide counters and flags live in static fields of
 * SdkUtils and are guarded by locking on SdkUtils.class.
 */
package stat.event;

import android.content.Context;

import com.tencent.wxop.stat.a.f_2;

import jsonutil.JsonHelper;

import statcore.ReportInfo;
import statcore.StatConfig;
import statcore.StatStore;

import app.util.SdkUtils;
import statutil.StatLogger;
import app.util.ApiUrls;
import statutil.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatEvent {

    // refer to app key of the event.
    public    String    appKey        = null;
    // refer to event timestamp.
    public    long      timestamp     = 0;
    // refer to user info.
    public    UserInfo  userInfo      = null;
    // refer to channel.
    public    String    channel       = null;
    // refer to the index number of a event in stat.
    public    int       eventIndex    = 0;
    // refer to device id
    public static String mid       = null;
    // refer to session id number
    public int           sessionIndex = 0;
    // refer to stat event context
    public Context context     = null;
    // refer to custom user id
    public String  customUserId = null;
    // refer to app version when the stat event is initialized.
    public   String  appVersion   = null;
    /**
     * Kept only when a config is passed; when its appKey is not blank, it replaces the configured
     * app key.
     */
    public ReportInfo statConfig = null;

    public StatEvent(Context context, int inSessionIndex, ReportInfo config) {
        this.context = context;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.sessionIndex = inSessionIndex;
        this.channel = StatConfig.getChannel(context);

        this.appVersion = SdkUtils.getAppVersionName(context);
        this.appKey = StatConfig.getAppKey(context);

        // 如果config不为null，使用config的值替换上面的内容
        if (config != null) {
            statConfig = config;
            if (SdkUtils.isNotBlank(config.appKey)) {
                this.appKey = config.appKey;
            }
            if (SdkUtils.isNotBlank((String) null)) {
                this.channel = null;
            }
            if (SdkUtils.isNotBlank((String) null)) {
                this.appVersion = null;
            }
        }

        this.customUserId = StatConfig.getCustomUserId(context);
        this.userInfo = StatStore.getInstance(context).getUserInfo(context);

        // Example: a fresh process with 5000 stored loads 5000, stores 6000, and this event gets
        // 5001. When the counter later stands at 6000, 7000 is stored and the event gets 6001. A
        // restart therefore resumes past every index already handed out, provided the write
        // succeeded.
        int index;
        if (getType() != f_2.NETWORK_DETECTOR) {
            // the persisted index is reserved ahead in steps of 1000
            synchronized (SdkUtils.class) {
                if (SdkUtils.eventIndex > 0) {
                    if (SdkUtils.eventIndex % 1000 == 0) {
                        try {
                            ApiUrls.putWxopInt(context, "MTA_EVENT_INDEX",
                                    SdkUtils.eventIndex < 2147383647 ? SdkUtils.eventIndex + 1000 : 0);
                        } catch (Throwable e) {
                            StatLogger logger = SdkUtils.logger;
                            if (logger.enabled) {
                                logger.error(e);
                            }
                        }
                    }
                } else {
                    SdkUtils.eventIndex = ApiUrls.getWxopInt(context, "MTA_EVENT_INDEX", 0);
                    ApiUrls.putWxopInt(context, "MTA_EVENT_INDEX", SdkUtils.eventIndex + 1000);
                }
                index = ++SdkUtils.eventIndex;
            }
        } else {
            // Detector events take a fixed negative index from their type and neither advance nor
            // persist the shared counter.
            index = -f_2.NETWORK_DETECTOR.a();
        }
        this.eventIndex = index;

        // mid is static and shared by all events. It is reloaded only while SdkUtils.isLongEnough
        // rejects it, and it falls back to "0" when the stored id is blank.
        if (!SdkUtils.isLongEnough(mid)) {
            mid = StatConfig.getMid(context);
            if (!SdkUtils.isNotBlank(mid)) {
                mid = "0";
            }
        }

    }

    public abstract f_2  getType();

    public abstract boolean fillJson(JSONObject json) throws JSONException;

    /**
     * Any Throwable, from here or from fillJson, makes it return false and leaves the object
     * partly filled; otherwise it returns the result of fillJson.
     */
    public boolean fillCommonJson(JSONObject json) {
        try {
            JsonHelper.put(json, "ky", appKey);

            json.put("et", getType().a());
            if (userInfo != null) {
                json.put("ui", userInfo.userId);
                JsonHelper.put(json, "mc", userInfo.mac);
                json.put("ut", userInfo.userType);
                // For userType 0, a firstActivate of -1 means the flag is not yet read. The stored
                // flag defaults to 1, and when it is 1 it is reset to 0 on disk. The static stays
                // 1, though, so every such event in this process sends "ia":1, and later processes
                // send none.
                if (userInfo.userType == 0) {
                    // the first activation flag is read once and then cleared
                    int firstActivate;
                    synchronized (SdkUtils.class) {
                        firstActivate = SdkUtils.firstActivate;
                        if (firstActivate == -1) {
                            SdkUtils.firstActivate = ApiUrls.getWxopInt(context, "__MTA_FIRST_ACTIVATE__", 1);
                            if (SdkUtils.firstActivate == 1) {
                                ApiUrls.putWxopInt(context, "__MTA_FIRST_ACTIVATE__", 0);
                            }
                            firstActivate = SdkUtils.firstActivate;
                        }
                    }
                    if (firstActivate == 1) {
                        json.put("ia", 1);
                    }
                }
            }
            JsonHelper.put(json, "cui", customUserId);
            // Session environment events leave out app version and channel.
            if (getType() != f_2.SESSION_ENV) {
                JsonHelper.put(json, "av", appVersion);
                JsonHelper.put(json, "ch", channel);
            }
            JsonHelper.put(json, "mid", mid);
            json.put("idx", eventIndex);
            json.put("si", sessionIndex);
            json.put("ts", timestamp);
            json.put("dts", SdkUtils.timeDeviation);

            return fillJson(json);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The boolean from fillCommonJson is ignored, so a failed fill still yields whatever fields
     * were written.
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            fillCommonJson(jsonObject);
            return jsonObject.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
