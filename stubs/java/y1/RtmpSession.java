// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): the connection to an RTMP server (none can be had here).
package y1;

import android.os.Handler;

import com.github.faucamp.simplertmp.packets.f_2;

import java.io.IOException;
import java.net.Socket;

public class RtmpSession {
    public Socket socket;
    public boolean connected;
    public int currentStreamId;
    public boolean publishPermitted;
    public Handler handler;

    public RtmpSession(Handler handler) {
        this.handler = handler;
    }

    public void sendPacket(f_2 packet) {
        try {
            packet.d(socket.getOutputStream());
        } catch (IOException e) {
            connected = false;
        }
    }

    public void shutdown() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        connected = false;
    }
}
