package app.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.easyforensics.dfa.R;

/**
 * A floating logo in its own window, over other apps unless shown from an activity. It can be
 * dragged, slides to the nearest side edge (side 0 left, 1 right) when let go, and after resting
 * there tucks half behind the edge. A tap opens the menu on the screen side of the logo, whose
 * buttons run the dialog's callback or close it.
 */
public class BaseFloatDialog {
    public final Context context;
    public final boolean isActivityContext;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public final View rootView;
    public final View logoView;
    public final View leftMenu;
    public final View rightMenu;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FloatEdgeTimer edgeTimer = new FloatEdgeTimer(this, 3000, 1000);
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            layoutParams.x = animValue;
            updatePosition();
        }
    };
    public int side;
    public int maxX;
    public int animValue;
    public boolean isAnimating;
    public boolean dismissed = true;
    public final int screenWidth;

    public BaseFloatDialog(Context context, int side, int y) {
        this.context = context;
        this.isActivityContext = context instanceof Activity;
        this.side = side;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        rootView = LayoutInflater.from(context).inflate(R.layout.float_one_key, null);
        logoView = rootView.findViewById(R.id.float_logo);
        leftMenu = rootView.findViewById(R.id.float_menu_left);
        rightMenu = rootView.findViewById(R.id.float_menu_right);
        // the menus' buttons report to the FloatDialog this is
        FloatDialog dialog = (FloatDialog) this;
        rootView.findViewById(R.id.float_shot_right).setOnClickListener(new FloatShotClickListener(dialog));
        rootView.findViewById(R.id.float_shot_left).setOnClickListener(new FloatShotAltClickListener(dialog));
        rootView.findViewById(R.id.float_close_right).setOnClickListener(new FloatHideClickListener(dialog));
        rootView.findViewById(R.id.float_close_left).setOnClickListener(new FloatHideAltClickListener(dialog));
        logoView.setOnTouchListener(new DragListener());

        if (isActivityContext) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = y;
    }

    public void show() {
        if (!dismissed) {
            return;
        }
        rootView.measure(0, 0);
        maxX = screenWidth - rootView.getMeasuredWidth();
        layoutParams.x = side == 0 ? 0 : maxX;
        windowManager.addView(rootView, layoutParams);
        dismissed = false;
        edgeTimer.start();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        edgeTimer.cancel();
        windowManager.removeView(rootView);
    }

    public void updatePosition() {
        if (!dismissed) {
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    /** Opens or closes the menu on the screen side of the logo. */
    public void setMenuOpen(boolean open) {
        (side == 0 ? rightMenu : leftMenu).setVisibility(open ? View.VISIBLE : View.GONE);
        if (side == 1) {
            rootView.measure(0, 0);
            layoutParams.x = screenWidth - rootView.getMeasuredWidth();
        }
        updatePosition();
        if (open) {
            edgeTimer.cancel();
        } else {
            edgeTimer.start();
        }
    }

    public class DragListener implements View.OnTouchListener {
        private float downRawX, downRawY;
        private int downX, downY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    edgeTimer.cancel();
                    logoView.setTranslationX(0);
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = layoutParams.x;
                    downY = layoutParams.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                        dragging = true;
                        leftMenu.setVisibility(View.GONE);
                        rightMenu.setVisibility(View.GONE);
                    }
                    if (dragging) {
                        layoutParams.x = downX + (int) dx;
                        layoutParams.y = downY + (int) dy;
                        updatePosition();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        View menu = side == 0 ? rightMenu : leftMenu;
                        setMenuOpen(menu.getVisibility() != View.VISIBLE);
                        return true;
                    }
                    side = layoutParams.x + logoView.getWidth() / 2 < screenWidth / 2 ? 0 : 1;
                    isAnimating = true;
                    ValueAnimator animator = ValueAnimator.ofInt(layoutParams.x, side == 0 ? 0 : maxX);
                    animator.addUpdateListener(new FloatPositionListener(BaseFloatDialog.this));
                    animator.addListener(new FloatAnimatorListener(BaseFloatDialog.this));
                    animator.setDuration(200);
                    animator.start();
                    return true;
                default:
                    return false;
            }
        }
    }
}
