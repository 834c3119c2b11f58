/*
 * A horizontal scroll row that reveals a delete view (R.id.tv_delete) when swiped. onMeasure finds
 * that view once, and onLayout reads its width and scrolls back to closed. On release the row
 * snaps fully open if it was dragged past half that width, otherwise it snaps closed. The listener
 * hears each DOWN and MOVE, and each snap open. The listener must be set before any touch, because
 * it is called without a null check.
 */
package com.renbevex.czy.yasea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.easyforensics.dfa.R;

public class SlidingButtonView extends HorizontalScrollView {

    public SlidingButtonListener listener; //菜单状态监听器
    public TextView deleteView;  //删除控件
    public int deleteViewWidth; //删除控件的宽度
    /**
     * Set after the first lookup, so later measures skip findViewById.
     */
    public Boolean deleteViewFound = false; //是否已找到删除控件

    public SlidingButtonView(Context ctx, AttributeSet attributeset) {
        this(ctx, attributeset, 0);
    }

    public SlidingButtonView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(0, 0); //将布局隐藏
            // The width is read again on every layout change, so a resized delete view still snaps
            // to its full width.
            deleteViewWidth = deleteView.getWidth(); //得到删除控件的宽度
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!deleteViewFound) {
            deleteView = findViewById(R.id.tv_delete);
            deleteViewFound = true;
        }
    }

    public interface SlidingButtonListener {
        void onSlidingStart(SlidingButtonView view);

        void onSlideOpened(View view);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    //相应的触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollx = getScrollX(); //获得滑动距离

                //根据滑动距离打开或关闭菜单
                if (scrollx >= (deleteViewWidth / 2)) {
                    this.smoothScrollTo(deleteViewWidth, 0); //菜单可以整个显示
                    listener.onSlideOpened(this);
                } else {
                    this.smoothScrollTo(0, 0); //隐藏
                }
                // super is skipped on release, so HorizontalScrollView's own fling does not run
                // and the snap scroll is the only motion.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The listener is told before the default scroll handling runs.
                listener.onSlidingStart(this);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_DOWN:
                listener.onSlidingStart(this);
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

}
