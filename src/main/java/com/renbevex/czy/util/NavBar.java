/*
 * Connects a screen's title bar views to click handling and offers setters for their text, icon
 * and visibility. A constructor looks up the bar's views in the given activity and attaches
 * listeners that call private handlers. A handler calls a listener interface if the activity
 * implements it; otherwise it finishes the activity (back area) or does nothing. Later setter and
 * show/hide calls change those same cached views.
 */
package com.renbevex.czy.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;

public class NavBar {
    private Activity activity;
    private RelativeLayout rlLeft;
    private ImageView ivRight;
    private TextView title;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvTitle;

    /**
     * The activity's content view must already contain every id looked up here, because each found
     * view gets a listener at once. The status bar is tinted with app_blue at alpha 0 before any
     * wiring.
     */
    public NavBar(Activity activity) {
        this.activity = activity;
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.app_blue), 0);
        rlLeft = activity.findViewById(R.id.layout_back);
        rlLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickLeft();
            }
        });
        tvTitle = activity.findViewById(R.id.nav_title_tv);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickLeft();
            }
        });
        // The back area, the title text and the set-title text all share the same back behaviour.
        title = activity.findViewById(R.id.nav_set_title);
        title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickLeft();
            }
        });
        ivRight = activity.findViewById(R.id.nav_right_iv);
        tvLeft = activity.findViewById(R.id.title_left);
        tvRight = activity.findViewById(R.id.title_right);
        // The left text and both right views react only if the activity implements the matching
        // interface; otherwise a tap does nothing.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickLeftText();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickRight();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickRight();
            }
        });
    }

    /**
     * The right icon uses the passed listener instead of checking the activity. This constructor
     * sets no status bar color and looks up only the back area, the two title views and the right
     * icon. The title text view gets no click handler here.
     */
    public NavBar(Activity activity, ClickRightListener click) {
        this.activity = activity;
        rlLeft = activity.findViewById(R.id.layout_back);
        rlLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickLeft();
            }
        });
        title = activity.findViewById(R.id.nav_set_title);
        title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickLeft();
            }
        });
        tvTitle = activity.findViewById(R.id.nav_title_tv);
        ivRight = activity.findViewById(R.id.nav_right_iv);
        ivRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClickRight(click);
            }
        });
    }

    /**
     * If the activity doesn't implement ClickLeftListener, a tap closes it through finish().
     */
    private void handleClickLeft() {
        if (activity instanceof ClickLeftListener) {
            ((ClickLeftListener) activity).onLeftClick();
        } else {
            activity.finish();
        }
    }

    private void handleClickLeft(ClickLeftTextListener click) {
        click.onLeftClick();
    }

    private void handleClickLeftText() {
        if (activity instanceof ClickLeftTextListener) {
            ((ClickLeftTextListener) activity).onLeftClick();
        }
    }

    private void handleClickRight() {
        if (activity instanceof ClickRightListener) {
            ((ClickRightListener) activity).onClick();
        }
    }

    private void handleClickRight(ClickRightListener click) {
        click.onClick();
    }

    public ImageView getRightImageView() {
        return ivRight;
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    public void hideLeft() {
        rlLeft.setVisibility(View.GONE);
    }

    /**
     * Hides only the icon; the right text view keeps its current visibility.
     */
    public void hideRight() {
        ivRight.setVisibility(View.GONE);
    }

    /**
     * Null hides the left text. Any other value replaces the back area with the text, and the back
     * area stays hidden until showLeft() is called.
     */
    public void setLeftTitle(String left) {
        if (left == null) {
            tvLeft.setVisibility(View.GONE);
            return;
        }
        tvLeft.setText(left);
        tvLeft.setVisibility(View.VISIBLE);
        rlLeft.setVisibility(View.GONE);
    }

    public void setRight(int resId) {
        // Ids of 0 or below are skipped, so setRight(0) keeps the current icon.
        if (resId > 0) {
            ivRight.setImageResource(resId);
        }
    }

    public void setRightTitle(String right) {
        if (right != null) {
            tvRight.setText(right);
        }
    }

    /**
     * Null keeps the current title, while an empty string clears it.
     */
    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Reverses setLeftTitle by showing the back area and hiding the left text.
     */
    public void showLeft() {
        rlLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.GONE);
    }

    public void showRight() {
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setTitle(int resId) {
        if (resId > 0) {
            tvTitle.setText(resId);
        }
    }

    public interface ClickLeftListener {
        void onLeftClick();
    }

    /**
     * This declares the same onLeftClick() as ClickLeftListener, so an activity that implements
     * both answers the back area and the left text with one method.
     */
    public interface ClickLeftTextListener {
        void onLeftClick();
    }

    public interface ClickRightListener {
        void onClick();
    }
}
