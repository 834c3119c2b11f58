/*
 * Click listener for NotarialActivity; the type given at construction decides the action, and type
 * 0 opens the city picker.
 */
package app.forensics;

import android.content.Intent;
import android.view.View;

import com.renbevex.czy.ui.activityforensics.NotarialActivity;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.ui.gps.CityActivity;
import com.renbevex.czy.util.ActivityUtils;

public final class NotarialClickListener implements View.OnClickListener {
    private final int type;
    private final NotarialActivity activity;

    public NotarialClickListener(NotarialActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                // Started for a result with request code 104, so the picked city comes back
                // through the activity's result callback.
                ActivityUtils.startActivityForResult(activity, CityActivity.class, 104);
                return;
            // Every type other than 0 opens the notarization screen for the selected office.
            default: {
                Intent intent = new Intent(activity, NotarizationActivity.class);
                // The uuid and the name both come from the entry at selectedPosition, so the
                // selection must point inside cities when the button is pressed.
                intent.putExtra("id", activity.adapter.cities.get(activity.adapter.selectedPosition).getUuid());
                intent.putExtra("name", activity.adapter.cities.get(activity.adapter.selectedPosition).getName());
                activity.startActivity(intent);
                return;
            }
        }
    }
}
