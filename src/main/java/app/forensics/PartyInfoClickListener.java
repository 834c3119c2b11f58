/*
 * Opens the input dialog for one field of PartyInfoAddActivity, chosen by type. Type 0 opens a
 * date picker for the birth date, 1 opens a gender list, and any other value opens an
 * evidence-type list. Both lists are single-choice dialogs handled by PartyInfoChoiceListener. The
 * type numbers flip there: the gender list passes 1 and the evidence list passes 0, matching that
 * listener's switch.
 */
package app.forensics;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import app.ui.callbacks.DatePickerListener;
import com.renbevex.czy.ui.activityforensics.PartyInfoAddActivity;

/**
 * 主体信息添加页面的回调
 */
public final class PartyInfoClickListener implements View.OnClickListener {

    public final PartyInfoAddActivity activity;
    public final int type;

    public PartyInfoClickListener(PartyInfoAddActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // DatePickerDialog counts months from zero, so year 2000, month 1, day 1 opens on
            // February 1, 2000. DatePickerListener is handed tvPartyBirthDate as its target view.
            case 0: {
                // 证据提供方出生日期
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                        AlertDialog.THEME_HOLO_LIGHT,
                        new DatePickerListener(activity, activity.tvPartyBirthDate),// 绑定监听器
                        2000, 1, 1);
                datePickerDialog.show();
                break;
            }
            case 1: {
                // The stored selectedGenderIndex is pre-checked, so reopening the list shows the
                // last choice.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                        android.R.style.Theme_Material_Light_Dialog));
                // 证据提供方性别
                builder.setSingleChoiceItems(activity.genderOptions, activity.selectedGenderIndex, new PartyInfoChoiceListener(activity, 1));

                builder.show();
                break;
            }
            default: {
                // selectedEvidenceTypeIndex is pre-checked in the same way.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                        android.R.style.Theme_Material_Light_Dialog));
                // 证据提供方证据类型
                builder.setSingleChoiceItems(activity.evidenceTypeOptions, activity.selectedEvidenceTypeIndex, new PartyInfoChoiceListener(activity, 0));

                builder.show();
            }
        }
    }
}
