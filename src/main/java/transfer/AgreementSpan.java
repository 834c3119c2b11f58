/*
 * A clickable text span that opens AgreementActivity from the builder's context when tapped, and
 * is drawn without an underline.
 */
package transfer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevex.czy.util.ActivityUtils;
import com.renbevex.czy.yasea.ui.AgreementActivity;

public class AgreementSpan extends ClickableSpan {

    public final GuideDialog.Builder builder;


    public AgreementSpan(GuideDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        ActivityUtils.startActivity(builder.context, AgreementActivity.class);
    }

    /**
     * This overrides ClickableSpan's default without calling super, so neither the link colour nor
     * the underline is applied, and the span keeps the surrounding text paint.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }


}
