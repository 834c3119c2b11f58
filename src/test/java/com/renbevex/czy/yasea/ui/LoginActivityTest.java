package com.renbevex.czy.yasea.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MainFragment;
import com.renbevex.czy.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.AppTestCase;

public class LoginActivityTest extends AppTestCase {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "Abc123";

    /**
     * Builds and resumes a fresh login screen, which reads any account saved by an earlier login.
     */
    static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Clicks and lets the main looper run, so that butterknife takes the next click. */
    static void click(View view) {
        view.performClick();
        idle(0);
    }

    @Test
    public void passwordLoginSavesTheAccountAndOpensTheHomeScreen() throws Exception {
        MainActivity main = logIn(PHONE, PASSWORD);
        // Phone, password and name are all kept for the next start.
        assertEquals(PHONE, PreferenceUtils.getPhoneNumber(main));
        assertEquals(PASSWORD, PreferenceUtils.getPassword(main));
        assertEquals("张三", PreferenceUtils.getUsername(main));
        // What the one-key float and MD5Service read, and the cloud entry that the reply's show_tab shows.
        SharedPreferences login = main.getSharedPreferences("DATA_LOGIN", 0);
        assertEquals("张三", login.getString("username", ""));
        // The same id is stored under two keys, and they must match.
        assertEquals(login.getString("UID", "?"), login.getString("userid", ""));
        assertEquals(View.VISIBLE, ((MainFragment) main.fragments[0]).cloudForensicsLayout.getVisibility());
        // The next start fills the saved account in.
        assertEquals(PHONE, start().Ledit_name.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        register(PHONE, PASSWORD);
        LoginActivity login = start();
        // The box is ticked, so the click logs in and does not ask for agreement.
        login.mCheckRead.setChecked(true);
        click(login.btnLogin);
        // An empty name is refused before any request.
        assertEquals("请输入正确用户名", ShadowToast.getTextOfLatestToast());
        login.Ledit_name.setText(PHONE);
        login.Ledit_password.setText("Wrong99");
        click(login.btnLogin);
        // The toast shows the server's own message for a wrong password.
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No screen was started, so the user stays on the login.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeLoginCountsDownAndLogsIn() throws Exception {
        register(PHONE, PASSWORD);
        // With show_tab off, the home screen hides the cloud entry.
        server.showTab(PHONE, false);
        LoginActivity login = start();
        click(login.mTvSmsLogin);
        assertEquals(View.VISIBLE, login.layoutUserSms.getVisibility());
        login.etPhone.setText(PHONE);
        click(login.loginTime);
        // The button is disabled while it counts down.
        idleUntil(() -> !login.loginTime.isEnabled());
        assertTrue(login.loginTime.getText().toString().endsWith("秒后重发"));
        // Sixty seconds end the countdown and bring back the button and its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(login.loginTime.isEnabled());
        assertEquals("获取验证码", login.loginTime.getText().toString());
        login.etPhoneCode.setText(server.verificationCode(PHONE));
        login.mCheckRead.setChecked(true);
        click(login.btnLogin);
        idleUntil(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        assertEquals(View.GONE, ((MainFragment) main.fragments[0]).cloudForensicsLayout.getVisibility());
    }

    @Test
    public void registerTabCreatesTheAccountAndFillsTheLogin() throws Exception {
        LoginActivity login = start();
        click(login.mTvTabRegister);
        assertEquals(View.VISIBLE, login.layoutRegister.getVisibility());
        login.etUserName.setText("李四");
        login.etRegisterIdCard.setText("110101199003071254");
        login.edPhone.setText(PHONE);
        // The code is requested first, then read from the server.
        click(login.registerTime);
        idleUntil(() -> !login.registerTime.isEnabled());
        login.etRegisterCode.setText(server.verificationCode(PHONE));
        login.etRegisterPw.setText(PASSWORD);
        login.etRegisterPwAgain.setText(PASSWORD);
        click(login.findViewById(R.id.btn_register));
        // Success goes back to the login layout with the new account filled in.
        idleUntil(() -> login.layoutLogin.getVisibility() == View.VISIBLE);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, login.Ledit_name.getText().toString());
        assertEquals(PASSWORD, login.Ledit_password.getText().toString());
        login.mCheckRead.setChecked(true);
        click(login.btnLogin);
        idleUntil(login::isFinishing);
    }

    @Test
    public void registerRulesAndAWrongCode() throws Exception {
        LoginActivity login = start();
        click(login.mTvTabRegister);
        login.etUserName.setText("李四");
        login.etRegisterIdCard.setText("110101199003071254");
        login.edPhone.setText(PHONE);
        login.etRegisterCode.setText("000000");
        // Too short, with no capital letter and no digit.
        login.etRegisterPw.setText("abc");
        View register = login.findViewById(R.id.btn_register);
        click(register);
        assertEquals("密码至少由6位数字和字母大小写组成", ShadowToast.getTextOfLatestToast());
        login.etRegisterPw.setText(PASSWORD);
        login.etRegisterPwAgain.setText("Abc124");
        click(register);
        assertEquals("请重新输入确认密码，使与密码一致", ShadowToast.getTextOfLatestToast());
        login.etRegisterPwAgain.setText(PASSWORD);
        click(register);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the register form open.
        assertEquals(View.VISIBLE, login.layoutRegister.getVisibility());
    }

    @Test
    public void agreementDialogAndPages() {
        LoginActivity login = start();
        // Logging in without the box ticked ticks it, which asks for agreement first.
        click(login.btnLogin);
        assertTrue(login.mCheckRead.isChecked());
        assertTrue(login.agreementDialog.isShowing());
        TextView links = login.agreementDialog.findViewById(R.id.message_one);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first link opens the service agreement and the second the privacy policy.
        spans[0].onClick(links);
        assertEquals("用户服务协议", page(login).<TextView>findViewById(R.id.nav_title_tv).getText().toString());
        spans[1].onClick(links);
        assertEquals("隐私政策", page(login).<TextView>findViewById(R.id.nav_title_tv).getText().toString());
        // Agreeing closes the dialog and keeps the box ticked. Declining clears it.
        login.agreementDialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(login.agreementDialog.isShowing());
        assertTrue(login.mCheckRead.isChecked());
        login.agreementDialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(login.mCheckRead.isChecked());
        // The privacy link under the box opens the page that holds the privacy text.
        click(login.mTvPrivacyAgree);
        AgreementActivity privacy = page(login);
        assertEquals(privacy.getString(R.string.privacy_policy), privacy.<TextView>findViewById(R.id.tv_agreement).getText().toString());
        click(login.mTvServiceAgree);
        assertEquals("用户服务协议", page(login).<TextView>findViewById(R.id.nav_title_tv).getText().toString());
    }

    static AgreementActivity page(LoginActivity login) {
        return next(login, AgreementActivity.class);
    }

    @Test
    public void forgotPasswordSetsANewOneToLogInWith() throws Exception {
        register(PHONE, PASSWORD);
        LoginActivity login = start();
        click(login.mTvForget);
        ForgetPsdActivity forget = next(login, ForgetPsdActivity.class);
        forget.etPhone.setText(PHONE);
        // A wrong code shows the server's message and keeps the screen.
        forget.codeTime.performClick();
        idleUntil(() -> !forget.codeTime.isEnabled());
        forget.etCode.setText("000000");
        forget.findViewById(R.id.btn_next_done).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        forget.etCode.setText(server.verificationCode(PHONE));
        forget.findViewById(R.id.btn_next_done).performClick();
        // Only the right code moves on to setting the new password.
        idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ResetPsdActivity reset = next(forget, ResetPsdActivity.class);
        click(reset.ivRegPwd);   // shown, still typed as text
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, reset.etNewPsd.getInputType());
        reset.etNewPsd.setText("Xyz789");
        reset.etNewPsdConfirm.setText("Xyz789");
        click(reset.findViewById(R.id.btn_next_done));
        // After the reset the screen closes and opens the login again, where the new password logs
        // in.
        idleUntil(reset::isFinishing);
        assertEquals("重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        LoginActivity again = next(reset, LoginActivity.class);
        again.Ledit_name.setText(PHONE);
        again.Ledit_password.setText("Xyz789");
        again.mCheckRead.setChecked(true);
        click(again.btnLogin);
        idleUntil(again::isFinishing);
    }

    @Test
    public void eyeIconsShowAndHideThePasswords() {
        LoginActivity login = start();
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        int shown = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        // Each click toggles the field. The two register fields have icons of their own.
        click(login.ivPwd);
        assertEquals(shown, login.Ledit_password.getInputType());
        click(login.ivPwd);
        assertEquals(hidden, login.Ledit_password.getInputType());
        click(login.ivRegPwd);
        click(login.ivRegPwdAgain);
        assertEquals(shown, login.etRegisterPw.getInputType());
        assertEquals(shown, login.etRegisterPwAgain.getInputType());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        LoginActivity login = start();
        // The first press returns false, shows the hint and starts nothing.
        assertFalse(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        // System.exit on the second press would end the test JVM, so this manager turns it into an
        // exception. Every other permission is allowed, including putting the old manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Pressed again without moving the clock, so within the two seconds.
            login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in every case, so later tests run without this manager.
            System.setSecurityManager(before);
        }
        // The home screen was started before the exit.
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
