package status;

/**
 * Names of the notify socket's states, for the log.
 */
public class SocketStatus {
    public static String describe(int status) {
        switch (status) {
            case -2:
                return "failed";
            case -1:
                return "disconnected";
            case 0:
                return "connecting";
            case 1:
                return "open";
            case 2:
                return "reconnect scheduled";
            // An unlisted value still reaches the log with its number, for example "unknown 5".
            default:
                return "unknown " + status;
        }
    }
}
