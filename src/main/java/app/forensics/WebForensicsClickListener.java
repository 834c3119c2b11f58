/*
 * Buttons of WebForensicsActivity that work on the adapter's URL list: type 0 checks permissions
 * and every URL before submitting the first one, type 1 appends an empty row, and any other type
 * drops the last row.
 */
package app.forensics;

import android.view.View;

import com.renbevex.czy.ui.activityforensics.WebForensicsActivity;
import com.renbevex.czy.ui.adapter.WebForensicsAdapter;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;

import java.util.List;

public final class WebForensicsClickListener implements View.OnClickListener {
    private final int type;
    private final WebForensicsActivity activity;

    public WebForensicsClickListener(WebForensicsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                if (activity.checkCameraPermissions()) {
                    // urlList now refers to the same list object as the adapter, so later edits
                    // made through either are seen by both.
                    activity.urlList = activity.urlAdapter.urls;
                    for (int i = 0; i < activity.urlList.size(); i++) {
                        if (!StringUtils.isRightHttpUrl(activity.urlList.get(i))) {
                            // Turns the zero-based index into the number shown to the user: a bad
                            // second URL has i of 1 and reports 第2个.
                            i++;
                            ToastUtils.showToast(activity, "第" + i + "个取证网址不正确");
                            return;
                        }
                    }
                    activity.submitUrl(activity.urlList.get(0));
                    return;
                }
                return;
            }
            case 1: {
                WebForensicsAdapter adapter = activity.urlAdapter;
                List<String> list = adapter.urls;
                list.add(list.size(), "");
                adapter.notifyItemInserted(adapter.urls.size() - 1);
                return;
            }
            default: {
                WebForensicsAdapter adapter = activity.urlAdapter;
                if (adapter.urls.size() > 0) {
                    List<String> list = adapter.urls;
                    list.remove(list.size() - 1);
                    // After removal the old last index equals the new size; for example, 3 rows
                    // drop to 2 and row 2 is reported removed.
                    adapter.notifyItemRemoved(adapter.urls.size());
                }
                return;
            }
        }
    }
}
