/*
 * Gives NotarizationOnPageAdapter a PageListener bound to NotarizationFormActivity; it overrides
 * nothing and adds no behaviour beyond holding the activity.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.NotarizationFormActivity;
import com.renbevex.czy.ui.adapter.NotarizationOnPageAdapter;

public class NotarizationPageListenerImpl implements NotarizationOnPageAdapter.PageListener {

    public final NotarizationFormActivity activity;

    public NotarizationPageListenerImpl(NotarizationFormActivity notarizationFormActivity) {
        this.activity = notarizationFormActivity;
    }
}
