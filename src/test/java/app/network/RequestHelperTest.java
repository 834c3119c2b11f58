package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.system.CzyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callback.ApiCallback;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    /** Keeps what each ApiCallback method got. */
    public static class Outcome extends ApiCallback {
        public Object success, result;
        public ResultModule error;

        @Override
        public void onSuccess(Object o) {
            success = o;
        }

        @Override
        public void onResult(Object o) {
            result = o;
        }

        @Override
        public void onError(ResultModule module) {
            error = module;
        }
    }

    @Test
    public void okReplyIsParsedForOnSuccessAndAnErrorCodeGoesToOnError() {
        RequestHelper helper = new RequestHelper(RuntimeEnvironment.getApplication());
        // responseClass decides what the data of an OK reply is parsed into.
        helper.responseClass = LoginBackModel.class;
        Outcome ok = new Outcome();
        helper.callback = ok;
        helper.handleResponse("{\"code\":\"OK\",\"msg\":\"登录成功\",\"data\":{\"uid\":\"7\",\"real_name\":\"张三\"}}");
        // The OK reply goes to onSuccess as a parsed LoginBackModel, and onError is not called.
        assertEquals("张三", ((LoginBackModel) ok.success).getData().getReal_name());
        assertNull(ok.error);

        Outcome refused = new Outcome();
        helper.callback = refused;
        // A code other than OK goes to onError with the reply's msg, and onSuccess is not called.
        helper.handleResponse("{\"code\":\"PASSWORD_ERROR\",\"msg\":\"密码错误\"}");
        assertEquals("密码错误", refused.error.msg);
        assertNull(refused.success);
    }

    @Test
    public void sessionExpiredWithNoStoredLoginLeavesTheReloginFree() {
        RequestHelper helper = new RequestHelper(RuntimeEnvironment.getApplication());
        helper.callback = new Outcome();
        // Code 999 with no stored login must not keep the semaphore. A successful tryAcquire shows
        // a permit is still free.
        helper.handleResponse("{\"code\":\"999\",\"msg\":\"登录已过期\"}");
        assertTrue(CzyApp.instance.semaphore.tryAcquire());
    }
}
