package callback;

import android.view.View;

import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MeFragment;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.model.BaseModel;

import app.util.ApiUrls;

/**
 * The log-out dialog's buttons on 我的: 0 ends the session on the server and goes back to the
 * login screen, 1 only closes the dialog.
 */
public class DialogClickListener implements View.OnClickListener {
    public final MeFragment fragment;
    public final int which;

    public DialogClickListener(MeFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes whichever button was pressed.
        fragment.dialog.dismiss();
        // Only 0 logs out; any other value just closes the dialog.
        if (which == 0) {
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.url = ApiUrls.logoutUrl;
            option.method = RequestOption.ReqType.GET;
            option.targetClass = BaseModel.class;
            // The empty callback ignores the logout reply, and the login screen opens right away
            // without waiting for it.
            new HttpRequester(fragment.mainActivity).request(option, new ApiCallback() {
            });
            MainActivity.gotoLogin(fragment.mainActivity);
        }
    }
}
