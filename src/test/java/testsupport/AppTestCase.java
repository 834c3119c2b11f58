package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.yasea.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.ApiUrls;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.BackendServer;

/**
 * Runs the app under Robolectric against the stand-in server, which each test starts on a free
 * port; the app's one URL setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;
    protected File serverData;

    @Before
    public void startServer() throws IOException {
        // Each test hands the server a new, empty temporary folder.
        server = BackendServer.start(serverData = Files.createTempDirectory("server").toFile());
        ApiUrls.baseUrl = server.apiBase();
        // This must follow the baseUrl assignment, so the rebuilt URLs carry this test's port.
        ApiUrls.rebuildUrls();
    }

    /** FileProvider keeps the roots it has read, with an earlier test's storage folder, in a static cache. */
    @Before
    public void forgetFileRoots() throws ReflectiveOperationException {
        // The field is looked up by its private name; if the library renames it,
        // NoSuchFieldException fails setup for every test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** LocalBroadcastManager keeps one instance for the process, with the receivers of an earlier test's screens. */
    @Before
    public void forgetBroadcastReceivers() throws ReflectiveOperationException {
        // Same reflective lookup as sCache: a renamed field fails setup.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() throws IOException {
        // A last click's butterknife lock is let go, so that it blocks no click of the next test.
        idle(0);
        server.close();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round lasts at least 50 ms, so the deadline can be overrun by about one round.
            idle(50);
        }
        // The condition is tried once more after the deadline, so one that came true in the last
        // round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for about ms milliseconds, letting the app's network threads answer. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Because this is a do-while, idle(0) still runs the looper once and sleeps 20 ms.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Registers an account on the server, as the register screen does. */
    protected void register(String phone, String password) throws IOException {
        OkHttpClient client = new OkHttpClient();
        // The code is asked for first, so the server holds one for verificationCode; this response
        // is closed unread.
        client.newCall(new Request.Builder().url(ApiUrls.sendCodeUrl + "?phone_number=" + phone).build()).execute().close();
        // Every account gets the same name and ID number; only the phone and password differ.
        FormBody body = new FormBody.Builder().add("real_name", "张三").add("idcard_number", "110101199003071254")
                .add("phone_number", phone).add("password", password).add("check_password", password)
                .add("verify_code", server.verificationCode(phone)).build();
        try (Response response = client.newCall(new Request.Builder().url(ApiUrls.registerUrl).post(body).build()).execute()) {
            // This passes on any body that holds "OK" in quotes, whatever the status code.
            assertTrue(response.body().string().contains("\"OK\""));
        }
    }

    /** Registers an account, logs in on the login screen and opens the home screen it starts. */
    protected MainActivity logIn(String phone, String password) throws IOException {
        register(phone, password);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.Ledit_name.setText(phone);
        login.Ledit_password.setText(password);
        login.mCheckRead.setChecked(true);
        login.btnLogin.performClick();
        // This fails after ten seconds if the login screen never finishes.
        idleUntil(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }

    /** The intent of the screen the given one started last, passing over permission requests (the login screen makes one). */
    protected static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The result is null when no screen was started, or when only permission requests were.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Calls the server with the session the app saved at login: a GET, or a form POST of the name/value pairs. */
    protected static String callServer(String url, String... fields) throws IOException {
        // With no saved session, the cookie is sent as "sessionid=" with an empty value.
        String session = RuntimeEnvironment.getApplication().getSharedPreferences("DATA_LOGIN", 0).getString("sessionid", "");
        Request.Builder request = new Request.Builder().url(url).header("Cookie", "sessionid=" + session);
        // No fields makes a GET.
        if (fields.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            // Pairs are read two at a time; with an odd count the last name is dropped, e.g. ("a",
            // "1", "b") posts only a=1.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                body.add(fields[i], fields[i + 1]);
            }
            request.post(body.build());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The body is returned whatever the status code.
            return response.body().string();
        }
    }

    /** Row position of the screen's list (id recyclerView) once it shows, or that row's view of the given id (0: the row). */
    protected static View row(Activity activity, int position, int id) {
        return row((RecyclerView) activity.findViewById(R.id.recyclerView), position, id);
    }

    protected static View row(RecyclerView list, int position, int id) {
        // This waits until the row is laid out and, for an id other than 0, until the row holds
        // that view; it fails after ten seconds.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null
                && (id == 0 || list.findViewHolderForAdapterPosition(position).itemView.findViewById(id) != null));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    protected static void returnTo(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Starts the screen that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        assertNotNull("no screen started", intent);
        // This fails unless the started screen is exactly type, since a subclass has another class
        // name.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
