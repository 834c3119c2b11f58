package net.ossrs.yasea;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.seu.magicfilter.utils.MagicFilterType;

import java.nio.ByteBuffer;

/**
 * Stand-in for yasea's SrsCameraView (a GL camera preview with filters): a() opens the camera, b()
 * stops it; N0 camera, O0 frame buffer, Q0 display rotation, S0 encode thread, s encoding, f x q
 * preview size, x aspect ratio, b the texture the preview goes to. This stand-in has no GL
 * renderer: queued events run at once and nothing is drawn.
 */
public class SrsCameraView extends SurfaceView {
    public Camera N0;
    public ByteBuffer O0;
    public int Q0;
    public Thread S0;
    public boolean s;
    public int f;
    public int q;
    public float x;
    public SurfaceTexture b;
    public MagicFilterType filter = MagicFilterType.NONE;

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Camera a() {
        try {
            Camera camera = Camera.open();
            if (b == null) {
                b = new SurfaceTexture(0);
            }
            return camera;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void b() {
        s = false;
        if (S0 != null) {
            S0.interrupt();
            S0 = null;
        }
        if (N0 != null) {
            N0.stopPreview();
            N0.release();
            N0 = null;
        }
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public void requestRender() {
    }
}
