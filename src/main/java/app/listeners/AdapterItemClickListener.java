/*
 * Routes a click on a list row to a screen or a callback. One listener is created per bound row
 * and holds the adapter, the row position and an integer type that picks the branch. onClick casts
 * the stored adapter to the class that the type names and reads that adapter's listener field. If
 * the listener is set, it is cast to the concrete callback class that holds the hosting fragment
 * or activity. Most branches then read the row's model at the captured position and start a screen
 * with extras, start one for a result, or return a choice to the caller.
 */
package app.listeners;

import app.forensics.ActivityCallbacks;
import app.forensics.NotarizationPageListenerImpl;
import app.proof.DeleteAdapterListener;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevex.czy.entity.NotarialModel;
import com.renbevex.czy.entity.NotarizationFormModel;
import com.renbevex.czy.entity.PartyInfoBean;
import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.entity.VerifyListModel;
import com.renbevex.czy.ui.activityforensics.CalibrateActivity;
import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;
import com.renbevex.czy.ui.activityforensics.FormAddActivity;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.ui.activityforensics.PartyInfoActivity;
import com.renbevex.czy.ui.activityforensics.PartyInfoAddActivity;
import com.renbevex.czy.ui.activityforensics.VerifyListActivity;
import com.renbevex.czy.ui.activityproof.ProofVideoActivity;
import com.renbevex.czy.ui.adapter.DeleteAdapter;
import com.renbevex.czy.ui.adapter.NotarizationMattersAdapter;
import com.renbevex.czy.ui.adapter.NotarizationOnPageAdapter;
import com.renbevex.czy.ui.adapter.PartyInfoAdapter;
import com.renbevex.czy.ui.adapter.PayRecordsAdapter;
import com.renbevex.czy.ui.adapter.ProofVideoAdapter;
import com.renbevex.czy.ui.adapter.VerifyListAdapter;

import java.util.List;

public final class AdapterItemClickListener implements View.OnClickListener {
    // selects which adapter's item click is handled
    public final int type;
    /**
     * Kept as Object so one class can serve seven adapter classes. The type must match the real
     * adapter class, or the cast in onClick throws ClassCastException.
     */
    public final Object adapter;
    /**
     * Captured when the listener is built and used directly as the list index; it is not re-read
     * from the view holder at click time.
     */
    public final int position;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                DeleteAdapter adapter = (DeleteAdapter) this.adapter;
                DeleteAdapter.SelectionListener listener = adapter.selectionListener;
                // Each branch checks the adapter's listener first, so a click that arrives before
                // a listener is attached is ignored.
                if (listener != null) {
                    ProofListData.DataBean.ProofBean proof = adapter.proofs.get(position);
                    // The listener is downcast to DeleteAdapterListener because its fragment
                    // supplies both the context and the file type extra; any other implementation
                    // throws here.
                    DeleteAdapterListener deleteListener = (DeleteAdapterListener) listener;
                    Intent intent = new Intent(deleteListener.fragment.getContext(), ForensicsDetailActivity.class);
                    intent.putExtra("FORENSICS_TYPE", deleteListener.fragment.fileType);
                    intent.putExtra("fix_id", proof.getFix_id());
                    deleteListener.fragment.startActivity(intent);
                }
                break;
            }
            case 1: {
                NotarizationMattersAdapter adapter = (NotarizationMattersAdapter) this.adapter;
                NotarizationMattersAdapter.OnItemActionListener listener = adapter.listener;
                if (listener != null) {
                    List<NotarialModel.InfoData.NotarialBean> items;
                    items = adapter.notarialItems;
                    // The adapter holds either notarial items or apply items. A null notarial list
                    // means the rows come from the apply list, so the same position indexes that
                    // list instead.
                    if (items != null) {
                        listener.onNotarialItemClick(items.get(position), position);
                    } else {
                        listener.onApplyItemClick(adapter.applyItems.get(position), position);
                    }
                }
                break;
            }
            case 2: {
                NotarizationOnPageAdapter adapter = (NotarizationOnPageAdapter) this.adapter;
                NotarizationOnPageAdapter.PageListener listener = adapter.listener;
                if (listener != null) {
                    NotarizationFormModel.InfoData.MattersFormBean bean = adapter.items.get(position);
                    NotarizationPageListenerImpl pageListener = (NotarizationPageListenerImpl) listener;
                    // A doc_type extra on the hosting activity selects form editing through
                    // FormAddActivity; without it, the click is a pick that returns to the caller.
                    if (pageListener.activity.getIntent().hasExtra("doc_type")) {
                        Intent intent = new Intent(pageListener.activity, FormAddActivity.class);
                        intent.putExtra("fileForm", bean.getFileForm());
                        intent.putExtra("titleName", bean.getName());
                        intent.putExtra("position", position);
                        // fileDataList is indexed by the same position as the adapter items, so
                        // both lists must keep the same order and length.
                        intent.putExtra("tpFileData", pageListener.activity.fileDataList.get(position));
                        pageListener.activity.startActivityForResult(intent, 1001);
                    } else {
                        // The matter is stored on the activity and also returned. This intent only
                        // carries result data for setResult and is never started; finish then
                        // closes the picker with result code 107.
                        pageListener.activity.selectedMatter = bean;
                        Intent intent = new Intent(pageListener.activity, NotarizationActivity.class);
                        intent.putExtra("fyyzName", bean.getName());
                        intent.putExtra("fyyzCode", bean.getData());
                        pageListener.activity.setResult(107, intent);
                        pageListener.activity.finish();
                    }
                }
                break;
            }
            case 3: {
                PartyInfoAdapter adapter = (PartyInfoAdapter) this.adapter;
                PartyInfoAdapter.PartyInfoListener listener = adapter.listener;
                if (listener != null) {
                    PartyInfoBean bean = adapter.partyList.get(position);
                    ActivityCallbacks callbacks = (ActivityCallbacks) listener;
                    PartyInfoActivity activity = (PartyInfoActivity) callbacks.target;
                    Intent intent = new Intent(activity, PartyInfoAddActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("position", position);
                    // Only the presence of apply_uuid is passed on; the add screen receives the
                    // constant 1, not the caller's value.
                    if (activity.getIntent().hasExtra("apply_uuid")) {
                        intent.putExtra("apply_uuid", 1);
                    }
                    // Request code 101 identifies this return in the party list activity, and
                    // position tells it which row the edited party belongs to.
                    activity.startActivityForResult(intent, 101);
                }
                break;
            }
            case 4: {
                PayRecordsAdapter adapter = (PayRecordsAdapter) this.adapter;
                PayRecordsAdapter.PayRecordsListener listener = adapter.listener;
                if (listener != null) {
                    ActivityCallbacks callbacks = (ActivityCallbacks) listener;
                    // Only the position reaches the pay record callback here, because the record
                    // argument is null. The delete path in ItemActionListener passes the bean
                    // instead.
                    callbacks.onPayRecordSelected(null, position);
                }
                break;
            }
            case 5: {
                ProofVideoAdapter adapter = (ProofVideoAdapter) this.adapter;
                ProofVideoAdapter.ProofVideoListener listener = adapter.listener;
                if (listener != null) {
                    NotarizationFormModel.InfoData.MattersFormBean bean = adapter.items.get(position);
                    ActivityCallbacks callbacks = (ActivityCallbacks) listener;
                    ProofVideoActivity activity = (ProofVideoActivity) callbacks.target;
                    Intent intent = new Intent(activity, NotarizationActivity.class);
                    // The row's uuid opens NotarizationActivity under the apply_uuid key as a
                    // plain start, with no result expected.
                    intent.putExtra("apply_uuid", bean.getUuid());
                    activity.startActivity(intent);
                }
                break;
            }
            case 6: {
                VerifyListAdapter adapter = (VerifyListAdapter) this.adapter;
                VerifyListAdapter.VerifyListListener listener = adapter.listener;
                if (listener != null) {
                    VerifyListModel.InfoData bean = adapter.infos.get(position);
                    ActivityCallbacks callbacks = (ActivityCallbacks) listener;
                    VerifyListActivity activity = (VerifyListActivity) callbacks.target;
                    Intent intent = new Intent(activity, CalibrateActivity.class);
                    intent.putExtra("FILE_NAME", bean.getFile());
                    intent.putExtra("FILE_SIZE", bean.getFile_size());
                    intent.putExtra("bean", bean);
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
                // web forensics items have no click action
                break;
            }
        }
    }
}
