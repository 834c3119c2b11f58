/*
 * Handles three kinds of row button, chosen by type: opening a date picker for a form row,
 * deleting a party row, and reporting a pay record to its callback. The owner is always an
 * adapter, and data is either a view holder or a pay record bean, each cast to the class its
 * branch expects. The date branch hands off to DateSetListener, which writes the picked date back
 * into the same row.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevex.czy.entity.PayRecordsModel;
import com.renbevex.czy.ui.adapter.NotarizationFormAdapter;
import com.renbevex.czy.ui.adapter.PartyInfoAdapter;
import com.renbevex.czy.ui.adapter.PayRecordsAdapter;
import com.renbevex.czy.widget.SwipeMenuLayout;

import app.forensics.ActivityCallbacks;

import java.util.Calendar;

public final class ItemActionListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object data;
    public final int position;

    public ItemActionListener(RecyclerView.Adapter adapter, Object data, int position, int type) {
        this.type = type;
        this.owner = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                NotarizationFormAdapter adapter = (NotarizationFormAdapter) this.owner;
                NotarizationFormAdapter.CustomViewHolder holder = (NotarizationFormAdapter.CustomViewHolder) this.data;
                TextView tv = holder.dateText;
                Calendar cal = Calendar.getInstance();
                // The picker opens on today's date. The row position goes to DateSetListener,
                // which needs it to find the model item.
                DatePickerDialog dialog = new DatePickerDialog(
                        adapter.activity,
                        AlertDialog.THEME_HOLO_LIGHT,
                        new DateSetListener(adapter, tv, position),
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                );
                dialog.show();
                break;
            }
            case 1: {
                PartyInfoAdapter adapter = (PartyInfoAdapter) this.owner;
                PartyInfoAdapter.CustomViewHolder holder = (PartyInfoAdapter.CustomViewHolder) this.data;

                // close this row's swipe menu if it is the one currently open
                SwipeMenuLayout containerLayout = (SwipeMenuLayout) holder.itemView;
                if (containerLayout == SwipeMenuLayout.openLayout) {
                    containerLayout.close();
                    SwipeMenuLayout.openLayout.scrollTo(0, 0);
                    // openLayout is static and shared by every row, so clearing it tells all rows
                    // that no menu is open.
                    SwipeMenuLayout.openLayout = null;
                }

                // The holder's current position is used, as the captured one goes stale once an
                // earlier row is removed.
                adapter.partyList.remove(holder.getAdapterPosition());
                // Both position reads happen before notifyItemRemoved, so they return the same
                // index. Notifying after the list removal keeps the adapter and the list in step.
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                break;
            }
            // Every type other than 0 and 1 lands here, so data must be a PayRecordsModel.PayBean.
            default: {
                PayRecordsAdapter adapter = (PayRecordsAdapter) this.owner;
                PayRecordsModel.PayBean payBean = (PayRecordsModel.PayBean) this.data;

                PayRecordsAdapter.PayRecordsListener listener = adapter.listener;
                if (listener != null) {
                    ActivityCallbacks bridge = (ActivityCallbacks) listener;
                    bridge.onPayRecordSelected(payBean, position);
                }
                break;
            }
        }
    }

    /**
     * Shortcut for the date-picker branch: it fixes type 0 and takes the holder as data.
     */
    public ItemActionListener(NotarizationFormAdapter adapter, int position, NotarizationFormAdapter.CustomViewHolder holder) {
        this.type = 0;
        this.owner = adapter;
        this.position = position;
        this.data = holder;
    }
}
