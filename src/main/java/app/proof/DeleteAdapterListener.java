/*
 * Holds the delete list fragment so that the adapter's selection events can reach that fragment.
 */
package app.proof;

import com.renbevex.czy.ui.activityproof.DeleteListFragment;
import com.renbevex.czy.ui.adapter.DeleteAdapter;

public class DeleteAdapterListener implements DeleteAdapter.SelectionListener {
    public final DeleteListFragment fragment;
    public DeleteAdapterListener(DeleteListFragment fragment) {
        this.fragment = fragment;
    }
}
