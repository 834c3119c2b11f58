/*
 * Passes a payment result back to the proof list through the owner's fragment. Success and failure
 * run the same steps.
 */
package app.proof;

import com.renbevex.czy.ui.activityproof.ProofListFragment;
import com.renbevex.czy.yasea.ui.BaseActivity;

/** BaseActivity.PayCallback implementation class
 * BaseActivity.PayCallback的实现类 */
public class ProofPayCallback implements BaseActivity.PayCallback {

    public final ProofAdapterListener owner;

    public ProofPayCallback(ProofAdapterListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String tag, String orderNo) {
        // Tag "4" leaves the item's status unchanged; any other tag is written to the item at the
        // fragment's current position.
        if (!"4".equals(tag)) {
            owner.fragment.adapter.updateStatus(owner.fragment.position, tag);
        }
        owner.fragment.dialog.dismiss();
        owner.fragment.hideLoading();
    }

    @Override
    public void onFailure(String tag, String orderNo) {
        if (!"4".equals(tag)) {
            owner.fragment.adapter.updateStatus(owner.fragment.position, tag);
        }
        owner.fragment.dialog.dismiss();
        owner.fragment.hideLoading();
    }
}
