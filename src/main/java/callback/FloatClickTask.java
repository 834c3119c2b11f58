package callback;

/**
 * Runs a floating window's click handler, posted after its click.
 */
public class FloatClickTask implements Runnable {
    public final FloatClickHandler handler;

    public FloatClickTask(FloatClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // A null handler throws NullPointerException here when the task runs.
        handler.onFloatClick();
    }
}
