package com.renbevex.czy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.PhotoForensicsActivity;
import com.renbevex.czy.ui.activitymy.PayTest;
import com.renbevex.czy.ui.homefragment.MeFragment;
import com.renbevex.czy.ui.homefragment.ProofFragment;
import com.renbevex.czy.yasea.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.ApiUrls;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testsupport.AppTestCase;

public class MainActivityTest extends AppTestCase {

    @Test
    public void threeTabsShowCaptureCountersAndTheAccount() throws Exception {
        MainActivity main = logIn("13800000002", "Abc123");
        PayTest.fix(main, "1");
        idle(300);
        assertFalse(main.isFinishing());
        main.findViewById(R.id.layout_photo_forensics).performClick();
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoForensicsActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("1", photo.getStringExtra("office_id"));

        main.tabs[1].performClick();
        idle(0);
        // Tab fragments are found by the tag "tab" plus their index.
        ProofFragment proof = (ProofFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // The counters are read only after loading has finished and they are filled.
        idleUntil(() -> proof.loadingLayout.getVisibility() == View.GONE);
        assertEquals("已存证据数量：1条", proof.forensicsNumberText.getText().toString());
        // Three free five-element fixes, one used by the fix above, leave 2.
        assertEquals("免费存五要素：3份，剩余2份", proof.forensicsFiveText.getText().toString());
        // Switching tabs hides the previous fragment rather than removing it.
        assertTrue(main.fragments[0].isHidden());

        main.tabs[2].performClick();
        idle(0);
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        assertEquals("张三", me.nicknameText.getText().toString());
        assertTrue(proof.isHidden());
    }

    @Test
    public void deadSessionOnStartGoesToLogin() throws Exception {
        MainActivity main = logIn("13800000003", "Abc123");
        String session = main.getSharedPreferences("DATA_LOGIN", 0).getString("sessionid", "");
        // The session ends on the server (another device logged out).
        Request logout = new Request.Builder().url(ApiUrls.logoutUrl).header("cookie", "sessionid=" + session).build();
        // Logs out over plain HTTP with the saved session cookie, outside the app's own client.
        new OkHttpClient().newCall(logout).execute().close();
        // A fresh MainActivity checks the session as it starts and finishes when it is dead.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(again::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        MainActivity main = logIn("13800000004", "Abc123");
        main.tabs[2].performClick();
        idle(0);
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        me.logOutLayout.performClick();
        // Cancelling the dialog must leave the user logged in.
        me.dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(main.isFinishing());
        me.logOutLayout.performClick();
        ((TextView) me.dialog.findViewById(R.id.positiveButton)).performClick();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String session = main.getSharedPreferences("DATA_LOGIN", 0).getString("sessionid", "");
        Request check = new Request.Builder().url(ApiUrls.checkAuthUrl).header("cookie", "sessionid=" + session).build();
        // Polled, because the logout request may still be in flight when the activity has
        // finished; checked exceptions are rethrown unchecked since the lambda cannot throw them.
        idleUntil(() -> {
            try (Response response = new OkHttpClient().newCall(check).execute()) {
                return response.body().string().contains("USER_NOT_LOGGED_IN");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
