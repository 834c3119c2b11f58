/*
 * Takes the JSONArray reply from CalibrateHelper and shows one row per record in the screen's
 * list. The listener keeps only the activity it was built with and reads its views directly, so
 * the callback must run on the main thread.
 */
package app.callback;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import calibrate.CalibrateHelper;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activitymy.CalibrateRecodeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the records of the reply in the calibrate record screen's list: each verified file with
 * its verification time.
 */
public class CalibrateRecodeListener implements CalibrateHelper.CalibrateCallback {
    public final CalibrateRecodeActivity activity;
    public CalibrateRecodeListener(CalibrateRecodeActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onRecords(JSONArray records) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            // optString returns an empty string for a missing key, so a record without verify_time
            // still shows its file line.
            rows.add(record.optString("file") + "\n" + record.optString("verify_time"));
        }
        ListView listView = activity.findViewById(R.id.lv_calibrate_recode);
        // A new adapter is set on every call, so the list shows only the latest reply, and an
        // empty array clears it.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }
}
