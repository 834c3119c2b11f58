/*
 * Runs one of three UI steps for the face-login screen, chosen by step. Step 0 shows the loading
 * dialog, creating it on first use. Step 1 routes the user after a successful match and closes the
 * screen. Any other step dismisses that dialog and reports the failure. StepTask posts step 0 to
 * the main handler and passes steps 1 and 2 to the verify handlers as the success and failure
 * tasks.
 */
package app.face;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renbevex.czy.baiduai.FaceLoginActivity;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.ui.activitymy.AuthenticationActivity;
import com.renbevex.czy.ui.activitymy.UpdatePhoneActivity;
import com.renbevex.czy.ui.activitymy.UpdatePwdActivity;
import com.renbevex.czy.util.DialogUtil;
import network.NetworkUtil;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.ui.ResetPsdActivity;

public final class FaceLoginTask implements Runnable {
    public final int step;
    public final FaceLoginActivity activity;

    public FaceLoginTask(FaceLoginActivity activity,int step){
        this.step = step;
        this.activity = activity;
    }
    @Override
    public final void run() {
        switch (step){
            case 0:{
                FaceLoginActivity self = this.activity;
                // Created only once and kept in the activity field, so the default branch can
                // dismiss the same dialog later.
                if (self.loadingDialog == null) {
                    self.loadingDialog = DialogUtil.createLoadingDialog(self, "人脸核对中...");
                }
                self.loadingDialog.show();
                break;
            }
            case 1:{
                FaceLoginActivity self = this.activity;
                // Order matters: userName wins over updatePhone and Authentication. Within it,
                // UpdatePwd picks the password-update screen and anything else picks reset.
                if (self.getIntent().hasExtra("userName")){
                    if (self.getIntent().hasExtra("UpdatePwd")){
                        // These two branches open a new screen and set no result; the finish call
                        // below still closes this one.
                        self.startActivity(new Intent(self, UpdatePwdActivity.class));
                    }else {
                        self.startActivity(new Intent(self, ResetPsdActivity.class));
                    }
                }else if (self.getIntent().hasExtra("updatePhone")){
                    // RESULT_OK carries an intent naming the screen the caller should open.
                    self.setResult(Activity.RESULT_OK,new Intent(self, UpdatePhoneActivity.class));
                }else if (self.getIntent().hasExtra("Authentication")){
                    self.setResult(Activity.RESULT_OK,new Intent(self, AuthenticationActivity.class));
                } else {
                    // Plain login: broadcast success locally, then return result code 105 carrying
                    // the stored face token, which is null if none was saved.
                    Intent broadcast = new Intent();
                    broadcast.setAction("com.example.broadcasttest.SUCCESS_LOCAL_BROADCAST");
                    LocalBroadcastManager.getInstance(self).sendBroadcast(broadcast);
                    String token = self.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS)
                            .getString("FACE_VERIFY_TOKEN", null);
                    Intent intent = new Intent(self, NotarizationActivity.class);
                    intent.putExtra("face_verify_token",token);
                    self.setResult(105,intent);
                }
                // Every branch of step 1 reaches this, so the screen always closes after a match.
                self.finish();
                break;
            }
            // Any step other than 0 and 1 lands here; StepTask uses 2 for its failure task.
            default:{
                FaceLoginActivity self = this.activity;
                Dialog dialog = self.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Without a network the user gets only a toast and the screen stays open;
                // otherwise the dialog's action closes it.
                if (!NetworkUtil.isNetworkAvailable(self)) {
                    ToastUtils.show(self, "网络无法连接", Toast.LENGTH_LONG);
                } else {
                    self.showDialog("提示", "刷脸失败，请重新做人脸", new HideLoadingAndFinish(self));
                }
                break;
            }
        }
    }
}
