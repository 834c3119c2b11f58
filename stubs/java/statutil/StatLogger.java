// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): the SDK's log.
package statutil;

import android.util.Log;

public class StatLogger {
    public boolean enabled = true;

    public void error(Throwable e) {
        Log.e("MtaSDK", "error", e);
    }
}
