/*
 * Clickable text span that starts AgreementActivity directly from the helper's activity, with an
 * int extra "type" set to 1, and draws its text without underline.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevex.czy.yasea.ui.AgreementActivity;

public class AgreementTypeSpan extends ClickableSpan {
    public final AgreementDialog.ActivityHelper builder;
    public AgreementTypeSpan(AgreementDialog.ActivityHelper builder) {
        this.builder = builder;
    }
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(builder.activity, AgreementActivity.class);
        // AgreementLinkSpan opens the same screen without any extra, so this extra is the only
        // difference between the two links.
        intent.putExtra("type", 1);
        builder.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
