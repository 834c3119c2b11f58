/*
 * Turns a tap on a notarial matter in NotarizationMattersAdapter into a result for the calling
 * screen; taps on applications do nothing.
 */
package app.forensics;

import android.content.Intent;

import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.entity.NotarialModel;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.ui.activityforensics.NotarizationMattersActivity;
import com.renbevex.czy.ui.adapter.NotarizationMattersAdapter;

public class NotarizationMattersListenerImpl implements NotarizationMattersAdapter.OnItemActionListener {

    public final NotarizationMattersActivity activity;

    public NotarizationMattersListenerImpl(NotarizationMattersActivity notarizationMattersActivity) {
        this.activity = notarizationMattersActivity;
    }

    @Override
    public void onNotarialItemClick(NotarialModel.InfoData.NotarialBean bean, int position) {
        // The intent is never started; it only carries the chosen bean back through setResult.
        // putExtra therefore needs a Parcelable or Serializable bean.
        Intent intent = new Intent(activity, NotarizationActivity.class);
        intent.putExtra("bean", bean);
        //set时设置第一个值，RESULT，intent对象
        activity.setResult(103, intent);
        // finish() hands result code 103 to the caller, which must check for that code to receive
        // the bean.
        activity.finish();
    }

    @Override
    public void onApplyItemClick(ApplyModel.InfoData data, int position) {
        //用于处理点击办件的方法
        //不做处理
    }
}
