package com.renbevex.czy.ui.activityproof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.ApiUrls;
import testsupport.AppTestCase;

/** 我的证据: records by type in pages, the detail, deleting several, paying an unpaid one. */
public class ProofListTest extends AppTestCase {

    /** Records evidence on the server as the evidence screen posts it; the record's reply. */
    static String record(String name, int type) throws Exception {
        // The hash is derived from the name, so the same name always gives the same hash. Size,
        // place and original flag stay fixed for every record.
        return callServer(ApiUrls.forensicsAddPath, "file_name", name, "file_type", "" + type, "file_size", "0.5",
                "file_hash", Integer.toHexString(name.hashCode()), "location", "北京", "original_file", "0");
    }

    /**
     * Opens 我的证据 from the second home tab, idling first so the tab's fragment has its view before
     * the click.
     */
    static ProofListActivity open(MainActivity main) {
        main.tabs[1].performClick();
        idle(50);
        main.fragments[1].getView().findViewById(R.id.layout_evidence_my).performClick();
        return next(main, ProofListActivity.class);
    }

    /**
     * Reads the name shown in the row, not the adapter's data, so the binding is checked too.
     */
    static String name(ProofListFragment page, int position) {
        return ((TextView) row(page.recyclerView, position, R.id.tv_proof_name)).getText().toString();
    }

    @Test
    public void evidenceIsListedByTypeInPagesAndOpensItsDetail() throws Exception {
        MainActivity main = logIn("13900000011", "Abc12345");
        // Type 6 is listed on the first tab and type 1 on the third. Eleven photos make a page of
        // ten plus one.
        record("合同.pdf", 6);
        for (int i = 1; i <= 11; i++) {
            record("照片" + i + ".jpg", 1);
        }
        ProofListActivity proofs = open(main);
        assertEquals("合同.pdf", name(proofs.fragments.get(0), 0));

        proofs.tabLayout.getTabAt(2).select();
        ProofListFragment photos = proofs.fragments.get(2);
        // Newest first: the last recorded photo heads the list.
        assertEquals("照片11.jpg", name(photos, 0));
        row(photos.recyclerView, 0, R.id.layout_item).performClick();
        ForensicsDetailActivity detail = next(proofs, ForensicsDetailActivity.class);
        // The detail is given the record's type, here 1 for a photo.
        assertEquals(1, detail.getIntent().getIntExtra("FORENSICS_TYPE", 0));
        idleUntil(() -> "照片11.jpg".equals(detail.mTvFileName.getText().toString()));

        assertEquals(10, photos.adapter.proofs.size());
        photos.recyclerView.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the fling settles
        idleUntil(() -> photos.adapter.proofs.size() == 11);
        // The eleventh and oldest photo only arrives with the second page.
        assertEquals("照片1.jpg", photos.adapter.proofs.get(10).getFile_name());
    }

    @Test
    public void aTurnedScreenListsEachTabsOwnType() throws Exception {
        MainActivity main = logIn("13900000014", "Abc12345");
        record("合同.pdf", 6);
        main.tabs[1].performClick();
        idle(50);
        main.fragments[1].getView().findViewById(R.id.layout_evidence_my).performClick();
        // recreate() rebuilds the activity as after a turn, so its fragments list may no longer
        // hold the attached pages. FragmentPagerAdapter tags each page "android:switcher:" plus
        // the pager id and position, and this lookup depends on that tag.
        ProofListActivity proofs = Robolectric.buildActivity(ProofListActivity.class, nextIntent(main)).setup().recreate().get();
        // The page shown is the one the system restored.
        ProofListFragment files = (ProofListFragment) proofs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_evidence_original + ":0");
        assertEquals("合同.pdf", name(files, 0));
    }

    @Test
    public void checkedEvidenceIsDeletedTogether() throws Exception {
        MainActivity main = logIn("13900000012", "Abc12345");
        for (int i = 1; i <= 3; i++) {
            record("文件" + i + ".pdf", 6);
        }
        ProofListActivity proofs = open(main);
        ProofListFragment files = proofs.fragments.get(0);
        assertEquals("文件3.pdf", name(files, 0));
        // The title's right button turns on checking. Deleting with nothing checked is refused
        // before any request.
        proofs.findViewById(R.id.title_right).performClick();
        files.positiveButton.performClick();
        assertEquals("至少选择一项", ShadowToast.getTextOfLatestToast());

        // Newest first, rows 0 and 2 are 文件3 and 文件1, which leaves 文件2.
        row(files.recyclerView, 0, R.id.iv_checkbox).performClick();
        row(files.recyclerView, 2, R.id.iv_checkbox).performClick();
        assertEquals("已选择2项", ((TextView) proofs.findViewById(R.id.title_left)).getText().toString());
        files.positiveButton.performClick();
        files.dialog.findViewById(R.id.positiveButton).performClick();
        idleUntil(() -> files.adapter.proofs.size() == 1);
        assertEquals("文件2.pdf", name(files, 0));
        // The checked count goes back to zero after the delete.
        assertEquals("已选择0项", ((TextView) proofs.findViewById(R.id.title_left)).getText().toString());
        String left = callServer(ApiUrls.forensicsListPath);
        // The server agrees: exactly one record is left.
        assertTrue(left, left.contains("\"count\":1") && left.contains("文件2.pdf"));

        // one deleted elsewhere meanwhile: the server refuses, the row stays
        callServer(ApiUrls.forensicsDeletePath, "fix_id", files.adapter.proofs.get(0).getFix_id());
        row(files.recyclerView, 0, R.id.iv_checkbox).performClick();
        files.positiveButton.performClick();
        files.dialog.findViewById(R.id.positiveButton).performClick();
        // The server's message is shown as it stands, and the row is kept.
        idleUntil(() -> "存证不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, files.adapter.proofs.size());
    }

    @Test
    public void unpaidEvidenceIsPaidOnlyOnceItsOrderIsPaid() throws Exception {
        MainActivity main = logIn("13900000013", "Abc12345");
        for (int i = 1; i <= 3; i++) {
            record("免费" + i + ".pdf", 6);   // the free quota
        }
        // Only the fourth record is charged. If the reply has no order_number, replaceAll leaves
        // it whole, and markPaid gets the entire reply.
        String order = record("付费.pdf", 6).replaceAll(".*\"order_number\":\"(\\w+)\".*", "$1");
        ProofListActivity proofs = open(main);
        ProofListFragment files = proofs.fragments.get(0);
        // Row 0 is the newest, the charged one. Free rows show no pay button.
        TextView pay = (TextView) row(files.recyclerView, 0, R.id.tv_pay);
        assertEquals("去付款", pay.getText().toString());
        assertEquals(View.GONE, row(files.recyclerView, 1, R.id.tv_pay).getVisibility());

        pay.performClick();
        assertEquals("金额：￥1.00元", ((TextView) proofs.dialog.findViewById(R.id.message)).getText().toString());
        // Paying by Alipay while the server still has the order unpaid must leave the record 待付款.
        proofs.dialog.findViewById(R.id.pay_ali).performClick();
        proofs.dialog.findViewById(R.id.positiveButton).performClick();
        idleUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待付款", files.adapter.proofs.get(0).getStatus());

        // Once the order is paid on the server, the same button pays through WeChat.
        server.markPaid(order);
        row(files.recyclerView, 0, R.id.tv_pay).performClick();
        proofs.dialog.findViewById(R.id.positiveButton).performClick();   // WeChat, the default
        idle(500);
        // WeChat's pay screen reports the payment back to the app by this broadcast
        proofs.sendBroadcast(new Intent("com.aoya.fulipal.wenxin.SENDBROADCAST").putExtra("wx_pay_code", 0).setPackage(proofs.getPackageName()));
        // A wx_pay_code of 0 is what turns the record into 已固证 and hides its button.
        idleUntil(() -> "已固证".equals(files.adapter.proofs.get(0).getStatus()));
        assertEquals(View.GONE, row(files.recyclerView, 0, R.id.tv_pay).getVisibility());
    }
}
