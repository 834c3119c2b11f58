/*
 * Handles a passed liveness ID check. It dismisses the loading dialog, shows the score in a dialog
 * and saves the authenticated flag. It then registers the captured face on a pool thread. A
 * success broadcast and closing the screen follow only if a face token is stored for the current
 * user.
 */
package app.face;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.renbevex.czy.baiduai.FaceLivenessExpActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.ThreadPoolUtils;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.system.CzyApp;

public class LivenessSuccessTask implements Runnable {
    public final FaceLivenessExpActivity activity;
    public final double score;
    public LivenessSuccessTask(FaceLivenessExpActivity activity,double score){
        this.activity = activity;
        this.score = score;
    }
    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.showDialog("提示", "恭喜人脸身份实名验证成功 :  score: " + score+" 开始存证...");

        PreferenceUtils.saveAuthentication(activity,true);
        // addFace and the token lookup run off the main thread, so the dialog above is already
        // visible while they run.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A missing UID defaults to "", which makes the token key below just "czyapp".
                String userId = activity.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS).getString("UID", "");
                activity.faceService.addFace(activity.base64Image,userId,activity.groupId);
                // The token is read only after addFace returns. The key is the prefix plus the
                // UID, so UID "17" reads "czyapp17".
                String faceToken = SharePreferHelper.getString("czyapp"+userId);
                // With no token nothing more happens, and the activity stays open with the dialog
                // showing.
                if ( !TextUtils.isEmpty(faceToken)) {
                    // Broadcasts and finish are posted back to the main thread through the app's
                    // handler.
                    CzyApp.instance.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.put(FaceLivenessActivity.TAG,"恭喜人脸添加到库成功 : facetoken:"+faceToken);
                            Intent intent = new Intent();
                            intent.setAction("com.example.broadcasttest.SUCCESS_LOCAL_BROADCAST");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                            // The same intent also goes out as a normal broadcast, so receivers
                            // registered either locally or app-wide get it.
                            activity.sendBroadcast(intent);
                            activity.finish();
                        }
                    });
                }
            }
        });
    }
}
