/*
 * Returns the option tapped in NotarizationUseActivity to the screen that started it and closes
 * the activity. The "type" intent extra decides the reply. "1" sends result code 106 with ytCode
 * and ytName. Anything else, including a missing extra, sends 108 with sydCode and sydName. Both
 * replies carry the item's data as the code and its name as the name.
 */
package app.forensics;

import android.content.Intent;

import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.entity.NotarialModel;
import com.renbevex.czy.ui.activityforensics.FormAddActivity;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.ui.activityforensics.NotarizationUseActivity;
import com.renbevex.czy.ui.adapter.NotarizationMattersAdapter;

public class NotarizationPickListener implements NotarizationMattersAdapter.OnItemActionListener {

    public final NotarizationUseActivity activity;

    public NotarizationPickListener(NotarizationUseActivity activity) {
        this.activity = activity;
    }

    /**
     * Notarial item taps are ignored on this screen.
     */
    @Override
    public void onNotarialItemClick(NotarialModel.InfoData.NotarialBean bean, int position) {
    }

    @Override
    public void onApplyItemClick(ApplyModel.InfoData info, int position) {
        // The tapped item is also kept on the activity before it closes.
        activity.applyInfo = info;
        if ("1".equals(activity.getIntent().getStringExtra("type"))) {
            Intent intent = new Intent(activity, FormAddActivity.class);
            intent.putExtra("ytCode", info.getData());
            intent.putExtra("ytName", info.getName());
            activity.setResult(106, intent);
        } else {
            Intent intent = new Intent(activity, NotarizationActivity.class);
            intent.putExtra("sydName", info.getName());
            intent.putExtra("sydCode", info.getData());
            activity.setResult(108, intent);
        }
        activity.finish();
    }
}
