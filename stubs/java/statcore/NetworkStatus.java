// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): the network operator.
package statcore;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkStatus {
    public String carrier;

    public static NetworkStatus getInstance(Context context) {
        NetworkStatus status = new NetworkStatus();
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        status.carrier = manager == null ? null : manager.getNetworkOperatorName();
        return status;
    }
}
