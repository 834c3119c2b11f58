/*
 * Turns a date picked in a dialog into year-month-day text with a two-digit month and day. It
 * shows the text in a form row's view, stores it on that row's model item and resets the text
 * colour.
 */
package app.listeners;

import app.cache.StringHelper;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.adapter.NotarizationFormAdapter;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NotarizationFormAdapter adapter;
    public final TextView textView;
    public final int position;

    public DateSetListener(NotarizationFormAdapter adapter, TextView textView, int position) {
        this.adapter = adapter;
        this.textView = textView;
        this.position = position;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so index 2 becomes "3" and then "03"; a day of 7
        // becomes "07".
        String monthStr = "" + (month + 1);
        if (monthStr.length() == 1) {
            monthStr = StringHelper.concatTwo("0", monthStr);
        }
        String dayStr = "" + dayOfMonth;
        if (dayStr.length() == 1) {
            dayStr = StringHelper.concatTwo("0", dayStr);
        }
        String dateText = year + "-" + monthStr + "-" + dayStr;

        textView.setText(dateText);
        // The item is written as well as the view, so the date survives when the row is recycled.
        adapter.items.get(position).setContent(dateText);

        int textColor = adapter.activity.getResources().getColor(R.color.colorDialogTextMessage);
        textView.setTextColor(textColor);
    }
}
