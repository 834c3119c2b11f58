/*
 * A template for dialogs that set their layout and find their views when constructed, then fill in
 * data every time they are shown. show runs prepareShow, then bindData, then the platform show.
 */
package transfer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class BaseDialog extends Dialog {
    public abstract int getLayoutResId();
    public abstract void initViews();
    public abstract void bindData();

    public BaseDialog(@NonNull Context context) {
        super(context);
        // These abstract hooks run inside the superclass constructor, before a subclass's field
        // initializers and constructor body. A value that initViews sets therefore survives only
        // in a field that has no initializer.
        setContentView(getLayoutResId());
        initViews();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(getLayoutResId());
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void prepareShow();

    @Override
    public void show() {
        prepareShow();
        bindData();
        super.show();
    }
}
