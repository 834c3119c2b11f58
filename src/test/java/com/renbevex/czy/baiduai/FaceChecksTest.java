package com.renbevex.czy.baiduai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.easyforensics.dfa.R;
import com.google.gson.Gson;
import com.renbevex.czy.entity.NotarialModel;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.util.PreferenceKey;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.system.CzyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ApiUrls;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTestCase;

public class FaceChecksTest extends AppTestCase {
    @Before
    public void license() {
        FaceSDKManager.setLicensed(true);
    }

    @After
    public void unlicense() {
        FaceSDKManager.setLicensed(false);
    }

    /** Lets a capture screen run its liveness steps, a second each. */
    public static void capture() {
        // Only tasks due within these 5 s of looper time run; later steps would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Whether a face screen has fetched the face API's token, which it does as it opens. */
    public static boolean hasToken() {
        return !SharePreferHelper.getString(PreferenceKey.BaiduToken).isEmpty();
    }

    /** The user adds the face before the camera on the detect-and-add screen (我的's second 实名认证 row). */
    public static void registerFace() {
        // Set here as well because the helper is public and static and may run outside this
        // class's @Before.
        FaceSDKManager.setLicensed(true);
        Robolectric.buildActivity(FaceDetectExpActivity.class).setup();
        // The capture only starts once the screen has stored the token, so its steps don't run
        // while that request is still out.
        idleUntil(FaceChecksTest::hasToken);
        capture();
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the face screen of the intent to its end, the user's face registered first. */
    public static FaceLoginActivity faceCheck(Intent intent) {
        // Without a registered face the check has nothing to match against.
        registerFace();
        FaceLoginActivity face = Robolectric.buildActivity(FaceLoginActivity.class, intent).setup().get();
        capture();
        idleUntil(face::isFinishing);
        return face;
    }

    /** Runs the face check that the caller started last and hands its result back, as the system would. */
    public static FaceLoginActivity faceCheck(Activity caller) {
        IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        FaceLoginActivity face = faceCheck(started.intent);
        // The result goes back under the started intent, so the caller gets its own request.
        shadowOf(caller).receiveResult(started.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        return face;
    }

    @Test
    public void faceCheckBeforeNotarizationHandsBackTheVerifyToken() throws Exception {
        MainActivity main = logIn("13800000001", "abc12345");
        List<Intent> broadcasts = new ArrayList<>();
        // Every local broadcast of that action is collected, so the test can check that exactly
        // one is sent.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("com.example.broadcasttest.SUCCESS_LOCAL_BROADCAST"));
        NotarizationActivity notarization = Robolectric.buildActivity(NotarizationActivity.class,
                new Intent().putExtra("id", "office1").putExtra("name", "公证处")).setup().get();
        // The choices its picker screens hand back (their developers test those).
        notarization.notarialBean = new Gson().fromJson("{gzsxCode:'1',gzsxName:'声明书'}", NotarialModel.InfoData.NotarialBean.class);
        notarization.useAreaCode = notarization.languageCode = notarization.useCode = "1";
        notarization.useAreaName = notarization.languageName = notarization.useName = "中国";
        notarization.proctorFormJson = notarization.testimonyFormJson = "[{tpName:'a'}]";
        notarization.proctorFiles = notarization.testimonyFiles = Arrays.asList("a.jpg");
        // Submitting starts the face check for a result, which faceCheck(notarization) then runs
        // and answers.
        notarization.btSubmit.performClick();
        FaceLoginActivity face = faceCheck(notarization);

        String token = face.getSharedPreferences("DATA_LOGIN", 0).getString("FACE_VERIFY_TOKEN", "");
        assertFalse(token.isEmpty());
        // The caller is handed result code 105, not RESULT_OK.
        assertEquals(105, shadowOf(face).getResultCode());
        assertEquals(1, broadcasts.size());
        // The token stored in the preferences must be the same one put into the notarization
        // request.
        assertEquals(token, notarization.requestJson.getString("face_verify_token"));
    }

    /** Logs in and opens the 我的 tab's row with the given id. */
    public MainActivity openMeRow(int rowId) throws Exception {
        MainActivity main = logIn("13800000002", "abc12345");
        main.tabs[2].performClick();
        // Runs the tab switch's pending work so the row's view is attached before it is looked up.
        idle(0);
        main.findViewById(rowId).performClick();
        return main;
    }

    @Test
    public void realNameRegistrationByLivenessCertifiesAndAddsTheFaceOnce() throws Exception {
        MainActivity main = openMeRow(R.id.layout_certification);
        FaceLivenessExpActivity liveness = next(main, FaceLivenessExpActivity.class);
        idleUntil(FaceChecksTest::hasToken);
        capture();
        idleUntil(liveness::isFinishing);
        assertTrue(PreferenceUtils.getAuthentication(liveness));
        String uid = liveness.getSharedPreferences("DATA_LOGIN", 0).getString("UID", "");
        // Adding the face stores a value under "czyapp" plus the user's id.
        assertFalse(SharePreferHelper.getString("czyapp" + uid).isEmpty());

        // The same row a second time must refuse with a dialog rather than certify again.
        main.findViewById(R.id.layout_certification).performClick();
        FaceLivenessExpActivity again = next(main, FaceLivenessExpActivity.class);
        capture();
        idleUntil(() -> again.dialog != null && again.dialog.isShowing());
        assertEquals("你已经实名验证注册到DFA，请直接人脸登录", ((TextView) again.dialog.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void failedPersonVerifyShowsTheScoreOrTheMessage() throws Exception {
        logIn("13800000003", "abc12345");
        MockWebServer baidu = new MockWebServer();
        // Kept in an array so the dispatcher reads whatever body the test sets later.
        String[] verify = {"{error_code:0,result:{score:61.5}}"};
        baidu.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Paths with "verify" get the current verify body, "getlist" gets an empty face
                // list, and every other path gets one face token.
                return new MockResponse().setBody(path.contains("verify") ? verify[0] : path.contains("getlist")
                        ? "{error_code:0,result:{face_list:[]}}" : "{error_code:0,result:{face_list:[{face_token:'t'}]}}");
            }
        });
        // The origin is stored without the trailing slash that MockWebServer's url ends with.
        ApiUrls.origin = baidu.url("/").toString().replaceAll("/$", "");
        Robolectric.buildActivity(FaceLivenessExpActivity.class).setup();
        capture();
        // String.valueOf turns a still-absent toast into "null" instead of failing on contains.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("匹配值：61.5"));

        verify[0] = "{error_code:222351,error_msg:'id number and name not match'}";
        Robolectric.buildActivity(FaceLivenessExpActivity.class).setup();
        capture();
        idleUntil(() -> "人脸公安核验失败：id number and name not match".equals(ShadowToast.getTextOfLatestToast()));
        baidu.shutdown();
    }

    @Test
    public void faceDetectAddsTheFaceToTheUsersFaceSet() throws Exception {
        MainActivity main = openMeRow(R.id.layout_certification1);
        FaceDetectExpActivity detect = next(main, FaceDetectExpActivity.class);
        idleUntil(FaceChecksTest::hasToken);
        capture();
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        String uid = detect.getSharedPreferences("DATA_LOGIN", 0).getString("UID", "");
        assertFalse(SharePreferHelper.getString("czyapp" + uid).isEmpty());
    }

    @Test
    public void livenessSettingsChooseTheActionsAndTheirOrder() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.eyeCheckBox.setChecked(false);
        settings.mouthCheckBox.setChecked(true);
        settings.headUpCheckBox.setChecked(true);
        settings.randomCheckBox.setChecked(true);
        // Checked actions are listed in this order, each followed by a space.
        assertEquals("Mouth HeadUp ", settings.statusText.getText().toString());
        // Finishing the screen stores the choice in CzyApp's static fields.
        settings.finish();
        assertEquals(Arrays.asList(LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadUp), CzyApp.livenessTypes);
        assertTrue(CzyApp.livenessRandom);
        // Opened again, the screen shows the random choice, and leaving it untouched keeps it.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(again.randomCheckBox.isChecked());
        again.finish();
        assertTrue(CzyApp.livenessRandom);
    }

    @Test
    public void faceCheckNeedsTheLicenceAndARegisteredFace() throws Exception {
        // Overrides the @Before licence for this test only.
        FaceSDKManager.setLicensed(false);
        FaceLoginActivity unlicensed = Robolectric.buildActivity(FaceLoginActivity.class).setup().get();
        capture();
        // Idles past the capture to show the unlicensed screen shows no loading dialog and never
        // finishes.
        idle(500);
        assertEquals("人脸识别未授权", ((TextView) unlicensed.findViewById(com.baidu.idl.face.platform.R.id.liveness_top_tips)).getText().toString());
        assertNull(unlicensed.loadingDialog);
        assertFalse(unlicensed.isFinishing());

        logIn("13800000004", "abc12345");
        registerFace();
        // Another face than the one registered comes before the camera.
        try (OutputStream out = new FileOutputStream(new File(unlicensed.getExternalFilesDir(null), "face.jpg"))) {
            // A blank 40×40 JPEG at quality 90; the activity serves only as a Context for the
            // files folder.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FaceLoginActivity other = Robolectric.buildActivity(FaceLoginActivity.class).setup().get();
        capture();
        idleUntil(() -> other.dialog != null && other.dialog.isShowing());
        assertFalse(other.loadingDialog.isShowing());
        assertEquals("刷脸失败，请重新做人脸", ((TextView) other.dialog.findViewById(R.id.message)).getText().toString());
        other.dialog.findViewById(R.id.singleButton).performClick();
        assertTrue(other.isFinishing());
        // Dismissing the failure dialog finishes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
