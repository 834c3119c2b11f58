package connection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for simplertmp's RTMP connection: a TCP connection to the server and the video size it
 * announces.
 */
public class StreamConnection {
    public int videoWidth;
    public int videoHeight;
    public Socket socket;

    public void open(String host, int port) throws IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), 5000);
        socket = s;
    }

    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
    }
}
