package client;

import connection.StreamConnection;

/**
 * Stand-in for yasea's RTMP publisher client: holds the connection to the server.
 */
public class RtmpClient {
    public StreamConnection connection = new StreamConnection();
}
