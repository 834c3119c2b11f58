package net.ossrs.yasea;

/**
 * Stand-in for yasea's camera encode loop: while the view is encoding it would hand rendered frames
 * to the encoder; the stand-in view renders none, so the loop ends at once.
 */
public class a_2 implements Runnable {
    public final SrsCameraView view;

    public a_2(SrsCameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
    }
}
