/*
 * Like AgreementSpan, but it starts AgreementActivity through the builder's context with an int
 * extra "type" set to 1.
 */
package transfer;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevex.czy.yasea.ui.AgreementActivity;

public class TypedAgreementSpan extends ClickableSpan {
    public final GuideDialog.Builder builder;

    public TypedAgreementSpan(GuideDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        Intent webViewActivity = new Intent(builder.context, AgreementActivity.class);
        webViewActivity.putExtra("type", 1);
        builder.context.startActivity(webViewActivity);
    }

    /**
     * There is no super call, so neither the default underline nor the link colour is applied.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }


}
