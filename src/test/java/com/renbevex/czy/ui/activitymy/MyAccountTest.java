package com.renbevex.czy.ui.activitymy;

import static com.renbevex.czy.baiduai.FaceChecksTest.faceCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.easyforensics.dfa.R;
import com.renbevex.czy.baiduai.FaceLoginActivity;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MeFragment;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.yasea.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

import app.util.ApiUrls;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import testsupport.AppTestCase;

public class MyAccountTest extends AppTestCase {
    static final String PHONE = "13800000005";

    @After
    public void unlicense() {
        // The face SDK's license is static; clearing it after each test keeps one test's face
        // checks from carrying into the next.
        FaceSDKManager.setLicensed(false);
    }

    /** Logs in and opens a row of 我的, giving the screen it starts. */
    <T extends Activity> T open(int row, Class<T> screen) throws Exception {
        MainActivity main = logIn(PHONE, "Abc123");
        main.tabs[2].performClick();
        // Runs pending main-looper work so the 我的 fragment is attached before it is found by its
        // "tab2" tag.
        idle(0);
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        me.rootView.findViewById(row).performClick();
        return next(main, screen);
    }

    static void click(View view) {
        view.performClick();
        // Runs posted work so toasts and started screens are there for the next check.
        idle(0);
    }

    @Test
    public void updatePasswordAfterTheFaceCheck() throws Exception {
        PersonalActivity personal = open(R.id.layout_personal_center, PersonalActivity.class);
        assertTrue(personal.<TextView>findViewById(R.id.tv_user_info).getText().toString().contains(PHONE));
        personal.findViewById(R.id.layout_update_pwd).performClick();
        // Here the face screen, once passed, starts the password screen itself; the phone and
        // real-name checks instead send their result back.
        FaceLoginActivity face = faceCheck(shadowOf(personal).getNextStartedActivity());
        UpdatePwdActivity update = next(face, UpdatePwdActivity.class);
        update.mEtNewPw.setText("New123");
        // A confirm that differs must stop at the toast below.
        update.mEtNewSurePw.setText("New124");
        click(update.findViewById(R.id.tv_submit));
        assertEquals("请重新输入确认密码，使与密码一致", ShadowToast.getTextOfLatestToast());
        update.mEtNewSurePw.setText("New123");
        click(update.findViewById(R.id.tv_submit));
        idleUntil(update::isFinishing);
        LoginActivity login = next(update, LoginActivity.class);
        // Only the password is typed; the phone field is left as the login screen fills it.
        login.Ledit_password.setText("New123");
        logInAgain(login);
    }

    /** Logs in with what the login screen shows. */
    static void logInAgain(LoginActivity login) {
        // The agreement box is ticked before the tap, as logging in needs it.
        login.mCheckRead.setChecked(true);
        click(login.btnLogin);
        idleUntil(login::isFinishing);
    }

    @Test
    public void updatePhoneAfterTheFaceCheck() throws Exception {
        PersonalActivity personal = open(R.id.layout_personal_center, PersonalActivity.class);
        personal.findViewById(R.id.layout_update_phone).performClick();
        // peek keeps the request so its result can go back to the screen that asked, with the same
        // intent.
        Intent request = shadowOf(personal).peekNextStartedActivityForResult().intent;
        FaceLoginActivity face = faceCheck(request);
        // Given the face result, the personal screen starts the phone screen.
        shadowOf(personal).receiveResult(request, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        UpdatePhoneActivity update = next(personal, UpdatePhoneActivity.class);
        // The logged-in number is already registered, so the server refuses it first.
        update.etPhone.setText(PHONE);
        update.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        update.etPhone.setText("13900000009");
        update.codeTime.performClick();
        // The code button turns off while its countdown runs, which shows the code was asked for.
        idleUntil(() -> !update.codeTime.isEnabled());
        // The code is the one the test server sent to that number.
        update.etCode.setText(server.verificationCode("13900000009"));
        update.findViewById(R.id.tv_submit).performClick();
        idleUntil(update::isFinishing);
        assertEquals("13900000009", PreferenceUtils.getPhoneNumber(update));
        // The login screen fills in the new number, which the server now knows.
        logInAgain(next(update, LoginActivity.class));
    }

    @Test
    public void realNameAuthenticationByFace() throws Exception {
        PersonalActivity personal = open(R.id.layout_personal_center, PersonalActivity.class);
        click(personal.findViewById(R.id.layout_authentication));
        AuthenticationActivity auth = next(personal, AuthenticationActivity.class);
        assertEquals(View.VISIBLE, auth.layoutNoAuthentication.getVisibility());
        assertEquals("110101199003071254", auth.mEtCertificate.getText().toString());
        click(auth.tvSubmit);
        Intent request = shadowOf(auth).peekNextStartedActivityForResult().intent;
        FaceLoginActivity face = faceCheck(request);
        shadowOf(auth).receiveResult(request, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        // The face result alone switches the screen to authenticated and stores the flag.
        assertEquals(View.VISIBLE, auth.layoutAuthentication.getVisibility());
        assertTrue(PreferenceUtils.getAuthentication(auth));
    }

    @Test
    public void aboutUs() throws Exception {
        AboutUsActivity about = open(R.id.layout_about_us, AboutUsActivity.class);
        assertEquals("关于我们", about.<TextView>findViewById(R.id.nav_title_tv).getText().toString());
    }

    @Test
    public void feedbackWithACameraPhoto() throws Exception {
        FeedBackActivity feedback = open(R.id.layout_feedback, FeedBackActivity.class);
        // Granted before the tap so no permission prompt comes between the tap and the photo
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        feedback.imageGrid.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().show();
        // Item 0 starts the camera, as the action assert below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The camera writes its photo where the app asked (a FileProvider address), which the app then reads.
        Intent camera = shadowOf(feedback).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera app runs, so a real 40x40 JPEG is written to the address the app gave, for it
        // to read back.
        try (OutputStream out = feedback.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With EXTRA_OUTPUT the photo is at that address, so the result carries no data.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, feedback.imageFiles.size());
        feedback.questionEdit.setText("上传太慢");
        feedback.findViewById(R.id.btn_commit_feedback).performClick();
        idleUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each submission gets its own folder under feedback, with images named by position, so
        // the first photo is 0.jpg.
        File[] sent = new File(serverData, "feedback").listFiles();
        assertTrue(new File(sent[0], "0.jpg").length() > 0);
        // Closing the success dialog clears the photos and the text.
        ShadowDialog.getLatestDialog().findViewById(R.id.singleButton).performClick();
        assertEquals(0, feedback.imageFiles.size());
        assertEquals("", feedback.questionEdit.getText().toString());
    }

    @Test
    public void verificationRecordsList() throws Exception {
        MainActivity main = logIn(PHONE, "Abc123");
        String session = main.getSharedPreferences("DATA_LOGIN", 0).getString("sessionid", "");
        // A file verified before, as the verify screen sends it.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file_hash", "abc")
                .addFormDataPart("file", "contract.pdf", RequestBody.create(new byte[]{1}, MediaType.get("application/pdf"))).build();
        // Sent straight to the server with the session cookie, so a record exists without going
        // through the verify screens.
        Request verify = new Request.Builder().url(ApiUrls.origin + "/api/forensics/verify/").header("cookie", "sessionid=" + session).post(body).build();
        new OkHttpClient().newCall(verify).execute().close();
        main.tabs[2].performClick();
        idle(0);
        ((MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2")).authenticationCalibrateLayout.performClick();
        CalibrateRecodeActivity records = next(main, CalibrateRecodeActivity.class);
        ListView list = records.findViewById(R.id.lv_calibrate_recode);
        idleUntil(() -> list.getAdapter() != null);
        // Each row's text starts with the file name and a line break.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("contract.pdf\n"));
    }
}
