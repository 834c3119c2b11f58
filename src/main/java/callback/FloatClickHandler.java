package callback;

/**
 * What a floating window's action button does when its click is run.
 */
public interface FloatClickHandler {
    /**
     * Runs on whichever thread FloatClickTask was posted to.
     */
    void onFloatClick();
}
