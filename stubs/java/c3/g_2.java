package c3;

/**
 * Stand-in for OmRecorder's Recorder (an audio recorder library no registry serves, named here as
 * the app's code names it): a recorder writing microphone audio to a file.
 */
public interface g_2 {
}
