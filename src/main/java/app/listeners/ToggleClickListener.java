/*
 * Handles clicks in three cases chosen by type: toggling a proof's checked flag in either of two
 * list adapters, or dismissing an activity's dialog and signalling a handler. In the toggle cases
 * the owner is the adapter and the target is the proof bean. Otherwise the owner is a BaseActivity
 * and the target is a Handler.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.adapter.DeleteAdapter;
import com.renbevex.czy.ui.adapter.ProofAdapter;
import com.renbevex.czy.ui.base.BaseActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object target;

    public ToggleClickListener(Object owner, Object target, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                DeleteAdapter deleteAdapter = (DeleteAdapter) this.owner;
                ProofListData.DataBean.ProofBean item = (ProofListData.DataBean.ProofBean) this.target;
                item.setChecked(!item.isChecked());
                // After each flip the whole list is redrawn and the recounted checked total is
                // pushed to the activity, so the shown count follows the flags.
                deleteAdapter.notifyDataSetChanged();
                deleteAdapter.activity.updateSelectedCount(deleteAdapter.getCheckedCount());
                break;
            }
            case 1: {
                ProofAdapter adapter = (ProofAdapter) this.owner;
                ProofListData.DataBean.ProofBean proofToCheck = (ProofListData.DataBean.ProofBean) this.target;
                proofToCheck.setChecked(!proofToCheck.isChecked());
                adapter.notifyDataSetChanged();
                adapter.activity.showSelectedCount(adapter.countChecked());
                break;
            }
            default: {
                BaseActivity activity = (BaseActivity) this.owner;
                Handler handler = (Handler) this.target;
                activity.dialog.dismiss();
                Message msg = new Message();
                // The handler's message switch must test for this same what value of 4.
                msg.what = 4;
                handler.sendMessage(msg);
                break;
            }
        }
    }
}
