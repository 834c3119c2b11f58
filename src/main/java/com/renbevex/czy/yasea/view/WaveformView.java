/*
 * A SurfaceView whose surface is placed above the window with a translucent pixel format, so any
 * area left undrawn shows what lies behind it.
 */
package com.renbevex.czy.yasea.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.easyforensics.dfa.R;

import java.util.LinkedList;
import java.util.List;

public class WaveformView extends SurfaceView {

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        List<Float> amplitudes = new LinkedList<Float>();

        SurfaceHolder holder = getHolder();
        // Puts the surface above the window and all its views, rather than behind it.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);

        /**创建画笔*/
        Paint paint = new Paint();
        /**画笔样式 空心*/
        paint.setStyle(Paint.Style.STROKE);
        /**画笔颜色*/
        paint.setColor(getResources().getColor(R.color.color_btn_unclick));
        /**宽度*/
        paint.setStrokeWidth(0);
        /**抗锯齿*/
        paint.setAntiAlias(true);
    }
}
