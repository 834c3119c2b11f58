package com.renbevex.czy.yasea.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.RequestHelper;
import app.network.RequestHelperTest.Outcome;
import app.util.ApiUrls;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public BackendServer server;
    public Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(folder.getRoot());
        // The URL fields are built from baseUrl, so they must be rebuilt after it changes.
        ApiUrls.baseUrl = server.apiBase();
        ApiUrls.rebuildUrls();
        // Cookies left from an earlier test would carry its session into this one.
        RequestHelper.cookieStore.clear();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /**
     * Params come as name and value pairs, so their count must be even. The call waits up to ten
     * seconds, running the main looper, until one of the three fields of the outcome is set. On a
     * timeout all three stay null.
     */
    public Outcome request(RequestOption.ReqType method, String url, String... params) throws InterruptedException {
        RequestOption option = new RequestOption();
        option.method = method;
        option.jsonBody = true;
        option.url = url;
        option.targetClass = LoginBackModel.class;
        option.params = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            option.params.put(params[i], params[i + 1]);
        }
        Outcome outcome = new Outcome();
        new HttpRequester(context).request(option, outcome);
        for (long end = System.currentTimeMillis() + 10000; outcome.success == null && outcome.result == null
                && outcome.error == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    public void register(String phone, String name) throws InterruptedException {
        // Every account is registered with the server's SMS code, the password Abc123 and the same
        // ID card number.
        assertNotNull(request(RequestOption.ReqType.GET, ApiUrls.sendCodeUrl + "?phone_number=" + phone).success);
        assertNotNull(request(RequestOption.ReqType.POST, ApiUrls.registerUrl, "real_name", name, "password", "Abc123",
                "check_password", "Abc123", "idcard_number", "110101199003071224", "phone_number", phone,
                "verify_code", server.verificationCode(phone)).success);
    }

    @Test
    public void sessionOfTheLastLoginIsSavedAndSentOnTheNextCall() throws Exception {
        register("13800000001", "张三");
        register("13800000002", "李四");
        // Both accounts log in, and the session of the later login must be the one kept.
        request(RequestOption.ReqType.POST, ApiUrls.passwordLoginUrl, "number", "13800000001", "password", "Abc123");
        LoginBackModel login = (LoginBackModel) request(RequestOption.ReqType.POST, ApiUrls.passwordLoginUrl,
                "number", "13800000002", "password", "Abc123").success;
        assertEquals("李四", login.getData().getReal_name());
        // The session id is stored under DATA_LOGIN.
        assertFalse(context.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS).getString("sessionid", "").isEmpty());

        // This call carries the saved session, so the server answers as the second account.
        LoginBackModel me = (LoginBackModel) request(RequestOption.ReqType.GET, ApiUrls.checkAuthUrl).success;
        assertEquals("13800000002", me.getData().getPhone_number());
    }

    @Test
    public void otherCodeGoesToOnResultAndNoReplyToOnError() throws Exception {
        register("13800000003", "王五");
        // A refusal code such as PASSWORD_ERROR arrives through result, not success.
        BaseModel refused = (BaseModel) request(RequestOption.ReqType.POST, ApiUrls.passwordLoginUrl,
                "number", "13800000003", "password", "Wrong1").result;
        assertEquals("PASSWORD_ERROR", refused.getCode());

        // With the server closed there is no reply, and the call ends in error.
        server.close();
        assertNotNull(request(RequestOption.ReqType.GET, ApiUrls.checkAuthUrl).error);
    }
}
