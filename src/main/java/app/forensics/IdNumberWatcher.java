package app.forensics;

import android.text.Editable;
import android.text.TextWatcher;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.PartyInfoAddActivity;
import com.renbevex.czy.util.StringUtils;

/**
 * Fills gender and birth date from an 18-character ID number as it is typed.
 */
public class IdNumberWatcher implements TextWatcher {

    private final PartyInfoAddActivity activity;

    public IdNumberWatcher(PartyInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 18) {
            activity.tvPartySex.setText(StringUtils.getSex(s.toString()));
            activity.tvPartyBirthDate.setText(StringUtils.getBirthday(s.toString()));
            activity.tvPartySex.setTextColor(activity.getResources().getColor(R.color.colorDialogTextMessage));
            activity.tvPartyBirthDate.setTextColor(activity.getResources().getColor(R.color.colorDialogTextMessage));
        }
    }
}
