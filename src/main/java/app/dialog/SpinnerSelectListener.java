/*
 * Forwards item selections from the adapter view to the NamedSpinner's own itemSelectedListener,
 * passing the spinner itself rather than the adapter view, along with the position. Selections are
 * dropped while no listener is set, and an empty selection is ignored.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.renbevex.czy.yasea.view.NamedSpinner;

public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public final NamedSpinner spinner;

    public SpinnerSelectListener(NamedSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        if (null != spinner.itemSelectedListener) {
            spinner.itemSelectedListener.onItemSelected(spinner, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
