// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): settings from the manifest's meta-data.
package statcore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

public class StatConfig {
    public static String customUserId;

    public static String getAppKey(Context context) {
        return meta(context, "TA_APPKEY");
    }

    public static String getChannel(Context context) {
        return meta(context, "InstallChannel");
    }

    public static String getCustomUserId(Context context) {
        return customUserId;
    }

    public static String getMid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String meta(Context context, String name) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? null : data.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
