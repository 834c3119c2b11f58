package com.renbevex.czy.ui.activitymy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MeFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.ApiUrls;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testsupport.AppTestCase;

public class PayTest extends AppTestCase {
    MainActivity main;
    String order;

    /** Logs in and fixes a 60 MB original, past the free space: an order with a price. */
    void logInWithAnOrder() throws Exception {
        // main is kept so a test that has already logged in can call this again without a second
        // login.
        if (main == null) {
            main = logIn("13800000006", "Abc123");
        }
        order = fix(main, "60");
    }

    /** Fixes a file's record on the server as the logged-in user, as the capture screens do; gives its order. */
    public static String fix(Activity app, String originalMegabytes) throws Exception {
        String session = app.getSharedPreferences("DATA_LOGIN", 0).getString("sessionid", "");
        FormBody body = new FormBody.Builder().add("file_hash", "abc").add("file_name", "video.mp4").add("file_type", "2")
                .add("original_file", "1").add("file_size", originalMegabytes).build();
        Request add = new Request.Builder().url(ApiUrls.origin + "/api/forensics/add/").header("cookie", "sessionid=" + session).post(body).build();
        try (Response response = new OkHttpClient().newCall(add).execute()) {
            // The order number is read from the JSON text; a response without one fails the test
            // here.
            Matcher m = Pattern.compile("\"order_number\":\"(\\d+)\"").matcher(response.body().string());
            assertTrue(m.find());
            return m.group(1);
        }
    }

    /** 支付记录 from 我的, with its first page shown. */
    PayRecordsActivity payRecords() throws Exception {
        logInWithAnOrder();
        main.tabs[2].performClick();
        AppTestCase.idle(0);
        ((MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2")).payRecordsLayout.performClick();
        PayRecordsActivity records = next(main, PayRecordsActivity.class);
        idleUntil(() -> !records.adapter.records.isEmpty());
        return records;
    }

    static View row(PayRecordsActivity records) {
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand at 1080x1920; without a layout
        // findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the unpaid row and pays on the chosen channel in the dialog. */
    static void pay(PayRecordsActivity records, int channel) {
        row(records).findViewById(R.id.layout_content).performClick();
        assertTrue(records.dialog.isShowing());
        records.dialog.findViewById(channel).performClick();
        records.dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(records.dialog.isShowing());
    }

    static String status(PayRecordsActivity records) {
        return row(records).<TextView>findViewById(R.id.tv_order_status).getText().toString();
    }

    @Test
    public void alipayIsCancelledSoTheOrderStaysUnpaidUntilPaid() throws Exception {
        PayRecordsActivity records = payRecords();
        // The 60 MB order is priced at ¥1.0.
        assertEquals("¥1.0", row(records).<TextView>findViewById(R.id.tv_pay_price).getText().toString());
        pay(records, R.id.pay_ali);
        // After the failed payment the row keeps its unpaid status.
        idleUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待付款", status(records));
        // Paid elsewhere: the next try finds the order paid and the row shows what it paid for.
        assertTrue(server.markPaid(order));
        pay(records, R.id.pay_ali);
        idleUntil(() -> "已固证".equals(status(records)));
    }

    @Test
    public void wechatGetsThePayRequestOrNothingOnCancel() throws Exception {
        PayRecordsActivity records = payRecords();
        List<Object> sent = new ArrayList<>();
        // No WeChat app on the device: the SDK's entry point records what it is handed.
        records.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            sent.add(args[0]);
            return true;
        });
        row(records).findViewById(R.id.layout_content).performClick();
        // Cancelling sends nothing: the first thing recorded below is the pay request.
        records.dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(records.dialog.isShowing());
        pay(records, R.id.pay_wx);
        idleUntil(() -> !sent.isEmpty());
        PayReq req = (PayReq) sent.get(0);
        // The prepay id is "wx" followed by the order number; only the length of the sign is
        // checked.
        assertEquals("wx" + order, req.prepayId);
        assertEquals("1900000000", req.partnerId);
        assertEquals(32, req.sign.length());
        // Handing the request over does not mark the order paid.
        assertEquals("待付款", status(records));
    }

    @Test
    public void payRecordsLoadTheNextPageAtTheEnd() throws Exception {
        main = logIn("13800000006", "Abc123");
        // Ten orders here plus the one payRecords adds make 11; the first page holds 10, so the
        // 11th comes only with the next page.
        for (int i = 0; i < 10; i++) {
            fix(main, "1");
        }
        PayRecordsActivity records = payRecords();
        assertEquals(10, records.adapter.records.size());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        list.smoothScrollToPosition(10);
        idleUntil(() -> {
            // Each poll moves the clock 100 ms so the smooth scroll reaches the end and asks for
            // more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return records.adapter.records.size() == 11;
        });
        assertFalse(records.adapter.hasMore);
    }

    @Test
    public void payListShowsTheOrders() throws Exception {
        logInWithAnOrder();
        // The order list is built directly, not reached from 我的.
        PayListActivity list = Robolectric.buildActivity(PayListActivity.class).setup().get();
        idleUntil(() -> list.adapter.getItemCount() == 1);
        RecyclerView view = list.mRecyclerView;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        View item = view.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("video.mp4", item.<TextView>findViewById(R.id.tv_video_id).getText().toString());
        assertEquals("待付款", item.<TextView>findViewById(R.id.tv_video_status).getText().toString());
    }
}
