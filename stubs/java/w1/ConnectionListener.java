// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): the handler that RTMP events are posted to.
package w1;

import android.os.Handler;

public class ConnectionListener extends Handler {
}
