/*
 * Writes a date picked in a DatePickerDialog into the given TextView as year-MM-DD and recolors
 * the text with colorDialogTextMessage.
 */
package app.ui.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.yasea.ui.BaseActivity;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final BaseActivity activity;
    public final TextView dateText;

    public DatePickerListener(BaseActivity activity, TextView dateText) {
        this.activity = activity;
        this.dateText = dateText;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 月、日补足两位
        String month = "" + (monthOfYear + 1);
        // monthOfYear is zero-based, hence the +1 above. Single digits get a leading zero, so
        // monthOfYear 8 and dayOfMonth 3 become "09" and "03".
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = "" + dayOfMonth;
        if (day.length() == 1) {
            day = "0" + day;
        }
        // The year is used as given, without padding.
        String date = year + "-" + month + "-" + day;
        dateText.setText(date);
        // The color is set from the activity's resources after the text has been written.
        dateText.setTextColor(activity.getResources().getColor(R.color.colorDialogTextMessage));

    }
}
