/*
 * Two-choice dialog. The body layout is inflated in the constructor and set as content in
 * onCreate, and clicks on its top and bottom rows go to the listener's onTopClick or
 * onBottomClick.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.easyforensics.dfa.R;

public class SwitchDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be set before either row is clicked, because onClick calls it without a null check.
     */
    public SwitchListener listener;
    public View contentView;
    public SwitchDialog(Context context, int themeResId) {
        super(context, themeResId);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_body, null);
    }

    public interface SwitchListener{
        void onTopClick();
        void onBottomClick();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        findViewById(R.id.ll_switch_body_top).setOnClickListener(this);
        findViewById(R.id.ll_switch_body_bottom).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_switch_body_top){
            listener.onTopClick();
        }else{
            listener.onBottomClick();
        }
    }

}
