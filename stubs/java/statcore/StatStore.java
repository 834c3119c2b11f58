// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): the store that keeps the user's info.
package statcore;

import android.content.Context;

import statutil.UserInfo;

public class StatStore {
    public static StatStore instance;
    public UserInfo userInfo = new UserInfo();

    public static synchronized StatStore getInstance(Context context) {
        if (instance == null) {
            instance = new StatStore();
        }
        return instance;
    }

    public UserInfo getUserInfo(Context context) {
        return userInfo;
    }
}
