/*
 * Applies a choice from a single-choice dialog on PartyInfoAddActivity. Type 0 fills the
 * evidence-type field and any other type fills the gender field. The picked option's text is shown
 * and its index is stored, so PartyInfoClickListener can pre-check it when the dialog reopens. The
 * text color switches to the dialog message color and the dialog closes.
 */
package app.forensics;

import android.content.DialogInterface;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.PartyInfoAddActivity;

/**
 * 选择弹窗的回调
 */
public final class PartyInfoChoiceListener implements DialogInterface.OnClickListener {

    public final PartyInfoAddActivity activity;
    public final int type;

    public PartyInfoChoiceListener(PartyInfoAddActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                // which comes from the dialog's list, so it indexes the same evidenceTypeOptions
                // array the dialog was built from.
                activity.tvPartyEvidenceType.setText(activity.evidenceTypeOptions[which]);
                activity.selectedEvidenceTypeIndex = which;
                activity.tvPartyEvidenceType.setTextColor(activity.getResources().getColor(R.color.colorDialogTextMessage));
                dialog.dismiss();
                break;
            }
            default: {
                activity.tvPartySex.setText(activity.genderOptions[which]);
                activity.selectedGenderIndex = which;
                activity.tvPartySex.setTextColor(activity.getResources().getColor(R.color.colorDialogTextMessage));
                dialog.dismiss();
                break;
            }
        }
    }
}
