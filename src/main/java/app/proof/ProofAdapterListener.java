/*
 * Holds the proof list fragment so ProofPayCallback can reach its adapter, position, dialog and
 * loading state.
 */
package app.proof;

import com.renbevex.czy.ui.activityproof.ProofListFragment;
import com.renbevex.czy.ui.adapter.ProofAdapter;

/** ProofAdapter.ProofListener implementation class
 * ProofAdapter.ProofListener的实现类 */
public class ProofAdapterListener implements ProofAdapter.ProofListener {

    public final ProofListFragment fragment;

    public ProofAdapterListener(ProofListFragment fragment) {
        this.fragment = fragment;
    }
}
