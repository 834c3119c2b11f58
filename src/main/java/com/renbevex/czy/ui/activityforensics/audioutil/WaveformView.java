package com.renbevex.czy.ui.activityforensics.audioutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音频波形：每个像素一列，高度为该处帧的音量；播放时画出播放位置。
 * 缩放使整段音频铺满宽度（zoomFactors[zoomLevel] 为每帧的像素数）。
 */
public class WaveformView extends View {
    public SoundFile soundFile;
    /**
     * There is only one zoom level. fitWidth() overwrites it.
     */
    public double[] zoomFactors = {1.0};
    public int zoomLevel;
    public int samplesPerFrame = 1024;
    public int sampleRate = 44100;
    /** 波形图缓存，置 null 后下次绘制重画 */
    public Bitmap drawCache;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint wavePaint = new Paint();
    public Paint playbackPaint = new Paint();
    public int playbackPos;
    public int playFinish = 1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#5A5A5A"));
        wavePaint.setColor(Color.parseColor("#3E81FB"));
        playbackPaint.setColor(Color.parseColor("#FF5722"));
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        sampleRate = soundFile.sampleRate;
        samplesPerFrame = soundFile.samplesPerFrame;
        drawCache = null;
        fitWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawCache = null;
        fitWidth();
    }

    private void fitWidth() {
        if (soundFile != null && soundFile.numFrames > 0 && getWidth() > 0) {
            // A width of 1080 px over 540 frames gives 2.0 pixels per frame.
            zoomFactors[zoomLevel] = getWidth() / (double) soundFile.numFrames;
        }
    }

    public int millisecsToPixels(int msecs) {
        // Milliseconds become frames, then pixels, rounded to nearest. 1000 ms at 44100 Hz with
        // 1024 samples per frame is 43.07 frames; at 2.0 px per frame that gives 86 px.
        return (int) (msecs * 1.0 * sampleRate * zoomFactors[zoomLevel] / (1000.0 * samplesPerFrame) + 0.5);
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    /**
     * @param finish 1 播放结束（不画播放位置），0 播放中
     */
    public void setPlayFinish(int finish) {
        playFinish = finish;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null || soundFile.numFrames == 0 || getWidth() == 0) {
            return;
        }
        if (drawCache == null) {
            drawCache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cache = new Canvas(drawCache);
            // Starting max at 1 avoids dividing by zero on silent audio.
            int max = 1;
            for (int gain : soundFile.frameGains) {
                max = Math.max(max, gain);
            }
            int center = getHeight() / 2;
            for (int x = 0; x < getWidth(); x++) {
                // The clamp stops rounding near the right edge from indexing past the last frame.
                int frame = Math.min(soundFile.numFrames - 1, (int) (x / zoomFactors[zoomLevel]));
                // Heights scale to the loudest frame. The minimum of 1 px keeps silent stretches
                // visible.
                int half = Math.max(1, soundFile.frameGains[frame] * (center - 1) / max);
                cache.drawLine(x, center - half, x, center + half, wavePaint);
            }
            // The whole-second duration is truncated, so 2.9 s shows as 00:02.
            int seconds = soundFile.samples.length / Math.max(1, sampleRate);
            cache.drawText(String.format("%02d:%02d", seconds / 60, seconds % 60), 0, getHeight() - textPaint.descent(), textPaint);
        }
        canvas.drawBitmap(drawCache, 0, 0, null);
        // The playback line is not cached. Moving it only needs a redraw, not a new bitmap.
        if (playFinish == 0) {
            canvas.drawLine(playbackPos, 0, playbackPos, getHeight(), playbackPaint);
        }
    }
}
