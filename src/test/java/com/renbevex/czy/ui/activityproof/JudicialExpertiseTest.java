package com.renbevex.czy.ui.activityproof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.AppTestCase;

/** 司法鉴定: the three information pages, the institute's QR image, the trust application. */
public class JudicialExpertiseTest extends AppTestCase {

    JudicialExpertiseActivity hub(String phone) throws Exception {
        MainActivity main = logIn(phone, "Abc12345");
        // fragments[0] is the home page.
        main.fragments[0].getView().findViewById(R.id.layout_judicial_expertise).performClick();
        return next(main, JudicialExpertiseActivity.class);
    }

    static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.nav_title_tv)).getText().toString();
    }

    @Test
    public void hubOpensItsPagesAndSharesTheSavedQrImage() throws Exception {
        JudicialExpertiseActivity hub = hub("13900000041");
        hub.layoutAgency.performClick();
        assertEquals("鉴定机构介绍", title(next(hub, ExpertiseIntroduceActivity.class)));
        hub.layoutRange.performClick();
        assertEquals("鉴定范围", title(next(hub, ExpertiseScopeActivity.class)));
        hub.layoutProcedure.performClick();
        assertEquals("鉴定程序", title(next(hub, ExpertiseFlowActivity.class)));

        hub.imageExpertise.performClick();
        // The QR image is first saved to a file under external storage, then shared from there.
        File saved = new File(Environment.getExternalStorageDirectory(), "一键取证/张三/其它/公众号/广东司法鉴定所.png");
        assertTrue(saved.length() > 0);
        // The share goes through a chooser wrapping ACTION_SEND, with the saved file's Uri as the
        // stream.
        Intent chooser = nextIntent(hub);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void trustApplicationNeedsEachFieldKeepsPickedFilesAndDials() throws Exception {
        JudicialExpertiseActivity hub = hub("13900000042");
        hub.layoutTrust.performClick();
        TrustApplicationActivity trust = next(hub, TrustApplicationActivity.class);

        trust.phoneText.performClick();
        Intent dial = nextIntent(trust);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number shown and places no call.
        assertEquals("tel:" + trust.phoneText.getText(), dial.getDataString());

        // A real file with three bytes, so the picked Uri points at something that exists.
        File picked = File.createTempFile("委托书", ".pdf");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        trust.addTrustImage.performClick();
        Intent pick = nextIntent(trust);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(trust).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(1, trust.trustListView.getCount());
        TextView name = trust.trustListView.getAdapter().getView(0, null, trust.trustListView).findViewById(R.id.tv_filename_trusr);
        assertEquals(picked.getName(), name.getText().toString());

        // Each submit reports only the first empty field in order; with the party fields filled,
        // the next one asked for is 鉴定用途.
        trust.submitButton.performClick();
        assertEquals("请填写委托单位", ShadowToast.getTextOfLatestToast());
        trust.nameEdit.setText("某公司");
        trust.addressEdit.setText("广州市");
        trust.contactsEdit.setText("张三");
        trust.contactsPhoneEdit.setText("13800000000");
        trust.submitButton.performClick();
        assertEquals("请填写鉴定用途", ShadowToast.getTextOfLatestToast());
        trust.useEdit.setText("诉讼");
        trust.matterEdit.setText("电子数据鉴定");
        trust.submitButton.performClick();
        // The success dialog shows at once, with no server wait.
        assertEquals("提交成功", ((TextView) trust.dialog.findViewById(R.id.message)).getText().toString());
        trust.dialog.findViewById(R.id.singleButton).performClick();
        // Its single button closes the page.
        assertTrue(trust.isFinishing());
    }
}
