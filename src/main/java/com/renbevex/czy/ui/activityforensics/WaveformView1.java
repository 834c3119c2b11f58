/*
 * Draws an audio waveform on a translucent SurfaceView placed on top of the window. addSamples
 * keeps up to six recent sample buffers and redraws at once on the caller's thread. drawWaveform
 * paints each stored buffer as a polyline, with older buffers fainter.
 */
package com.renbevex.czy.ui.activityforensics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.easyforensics.dfa.R;

import java.util.LinkedList;

public class WaveformView1 extends SurfaceView {
    public final Paint paint;
    /**
     * Oldest buffer first; addSamples caps the list at six.
     */
    public final LinkedList<short[]> buffers = new LinkedList<short[]>();

    public WaveformView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView1(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        setZOrderOnTop(true);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.colorTextLogin));
        paint.setStrokeWidth(0.0f);
        paint.setAntiAlias(true);
    }

    public final void drawWaveform(Canvas c) {
        // Filling the background on every frame wipes the previous drawing before the buffers are
        // redrawn.
        c.drawColor(getResources().getColor(R.color.colorTextLogin));

        float width = getWidth() * 2;
        float height = getHeight() / 2.0f;

        // Alpha grows by 36 per buffer: with six stored, it runs from 36 for the oldest up to 216
        // for the newest.
        int count = 36;
        for (short[] buffer: buffers) {
            paint.setColor(Color.argb(count, 2, 247, 231));
            count += 36;
            float lastX = -1;
            float lastY = -1;
            for (int i = 0; i < width; i++) {
                float x = i;
                // Maps x to a sample index. With a width of 1080 and 2048 samples, i = 540 reads
                // index 1024. Buffers must not be empty.
                int index = (int) Math.floor(1.0f * i / width * buffer.length);
                // Sample 0 sits at mid-height, +8192 at the bottom and -8192 at the top; larger
                // magnitudes fall outside the view.
                float y = buffer[index] / 8192.0f * height + height;
                if (lastX != -1) {
                    c.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }

    public synchronized void addSamples(short[] buffer) {
        short[] store = buffer;
        // Once six buffers are held, the oldest array is reused and overwritten, so a new buffer
        // must not be longer than it. Before that, each buffer is cloned, so the caller may reuse
        // its own array.
        if (buffers.size() == 6) {
            store = buffers.removeFirst();
            System.arraycopy(buffer, 0, store, 0, buffer.length);
        } else {
            store = buffer.clone();
        }
        buffers.addLast(store);

        Canvas c = getHolder().lockCanvas();

        // lockCanvas returns null while the surface is not ready. The samples are kept and drawn
        // on the next call.
        if (c != null) {
            drawWaveform(c);
            getHolder().unlockCanvasAndPost(c);
        }
    }
}
