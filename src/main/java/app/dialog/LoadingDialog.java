/*
 * Small loading dialog whose image spins while the dialog is visible. The layout is set and the
 * image is looked up in onCreate, the rotation is attached in onStart, and it is cleared in
 * onStop.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.easyforensics.dfa.R;

public class LoadingDialog extends Dialog {
    public ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_small_dialog);
        loadingImage = findViewById(R.id.loading_imgv);
    }


    @Override
    public void onStart() {
        super.onStart();
        // A new animation is loaded on every start, so a reopened dialog spins again. onCreate has
        // already run by now, so loadingImage is set.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_small_rotate);
        loadingImage.setAnimation(anim);
    }

    @Override
    public void onStop() {
        super.onStop();
        loadingImage.clearAnimation();
    }
}
