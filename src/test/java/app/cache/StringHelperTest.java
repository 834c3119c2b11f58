package app.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.renbevex.czy.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void errorToastWithoutMessageShowsTheServerCode() {
        Context context = RuntimeEnvironment.getApplication();
        // as the register, send-code and reset-password callbacks build the code
        ToastUtils.showCommonErrorToast(context, "登录失败,请稍后重试", StringHelper.appendIntAndBuild(new StringBuilder(), 4001, ""), "");
        // With an empty last argument, the toast shows the message followed by the code in
        // parentheses.
        assertEquals("登录失败,请稍后重试(4001)", ShadowToast.getTextOfLatestToast());
    }
}
