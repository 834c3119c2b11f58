/*
 * Acts as one listener object for several screens, dispatching each callback to the target it was
 * built with. Each callback casts that target to the single type it needs, so an instance suits
 * only the callbacks matching its target, and any other call throws ClassCastException. Address
 * results go to a CalibrateActivity, pay-record taps drive a PayRecordsActivity, and upload
 * progress lands in an UploadDialog part task.
 */
package app.forensics;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.callback.PayRecordsCallback;

import cn.ucloud.ufile.http.OnProgressListener;

import com.renbevex.czy.entity.PayRecordsModel;
import com.renbevex.czy.ui.activityforensics.CalibrateActivity;
import com.renbevex.czy.ui.activitymy.PayRecordsActivity;
import com.renbevex.czy.ui.adapter.PartyInfoAdapter;
import com.renbevex.czy.ui.adapter.PayRecordsAdapter;
import com.renbevex.czy.ui.adapter.ProofVideoAdapter;
import com.renbevex.czy.ui.adapter.VerifyListAdapter;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.yasea.adapter.CityAdapter;
import com.renbevex.czy.yasea.adapter.NotarialAdapter;

import transfer.UploadDialog;

/**
 * Shared callback that dispatches to the object it was created for.
 */
public final class ActivityCallbacks implements BaseActivity.AddressCallback, NotarialAdapter.NotarialItemListener,
        PartyInfoAdapter.PartyInfoListener, VerifyListAdapter.VerifyListListener, PayRecordsAdapter.PayRecordsListener,
            ProofVideoAdapter.ProofVideoListener, CityAdapter.CityItemListener, OnProgressListener {

    /**
     * Set once at construction; its runtime type decides which of the callbacks can be used
     * without a ClassCastException.
     */
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }


    /**
     * Target must be a CalibrateActivity; the result is stored as its address.
     */
    @Override
    public void onResult(String result) {
        ((CalibrateActivity) target).address = result;
    }

    /**
     * A null payBean does nothing. Otherwise the order number and list position are saved on the
     * activity before either branch, so requestOrderStatus or the pay dialog can read them.
     */
    public void onPayRecordSelected(PayRecordsModel.PayBean payBean, int position) {
        PayRecordsActivity activity = (PayRecordsActivity) target;
        if(payBean != null) {
            activity.orderId = payBean.getOrder_num();
            activity.position = position;
            String str = "金额：￥" + payBean.getPrice() + "元";
            // A free order (price 0) skips the pay dialog and goes straight to an order status
            // request handled by a PayRecordsCallback.
            if (payBean.getPrice()==0){
                activity.requestOrderStatus(new PayRecordsCallback(activity),activity.orderId,false);
            }else {
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3B99FD"));
                // Index 3 skips the three-character label and length-1 leaves out the trailing 元:
                // for a price printing as 12 the text is 金额：￥12元, length 8, so characters 3 to 7
                // (￥12) turn blue.
                spanBuilder.setSpan(colorSpan, 3, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.showPayDialog(activity.orderId, spanBuilder, activity.messageHandler);
            }
        }
    }

    @Override
    public void onProgress(long progress, long total) {
        UploadDialog.PartUploadTask task = (UploadDialog.PartUploadTask) target;
        // Keeps the latest value for this part in the slot indexed by its partNumber, so each
        // part's progress is held separately.
        task.uploadDialog.partProgress.get(task.partNumber).set(progress);
    }

}
