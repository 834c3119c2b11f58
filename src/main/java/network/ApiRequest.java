package network;

/**
 * A request HttpRequester can send; RequestOption is the one it takes.
 */
public interface ApiRequest {
}
