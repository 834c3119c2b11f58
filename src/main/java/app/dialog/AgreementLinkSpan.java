/*
 * Clickable text span that opens AgreementActivity from the helper's activity through
 * ActivityUtils, with no extras.
 */
package app.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevex.czy.util.ActivityUtils;
import com.renbevex.czy.yasea.ui.AgreementActivity;

public class AgreementLinkSpan extends ClickableSpan {
    public final AgreementDialog.ActivityHelper builder;
    public AgreementLinkSpan(AgreementDialog.ActivityHelper builder) {
        this.builder = builder;
    }
    @Override
    public void onClick(View widget) {
        ActivityUtils.startActivity(builder.activity, AgreementActivity.class);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so ClickableSpan's default link colour is not applied either and
        // the text keeps its normal paint.
        ds.setUnderlineText(false);
    }
}
