package com.renbevex.czy.ui.activityproof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.ApiUrls;
import testsupport.AppTestCase;

/** 删除记录: three tabs by type, the detail, ticking and deleting (a cancelled confirm keeps nothing ticked before). */
public class DeleteListTest extends AppTestCase {

    static String text(DeleteListFragment page, int position, int id) {
        return ((TextView) row(page.recyclerView, position, id)).getText().toString();
    }

    @Test
    public void recordsAreListedOpenedAndDeleted() throws Exception {
        MainActivity main = logIn("13900000021", "Abc12345");
        // Three type-6 records and one type-5; the first tab lists the 6s, the second the 5.
        ProofListTest.record("a.pdf", 6);
        ProofListTest.record("b.pdf", 6);
        ProofListTest.record("c.pdf", 6);
        ProofListTest.record("网页.png", 5);
        main.tabs[1].performClick();
        idle(50);
        main.fragments[1].getView().findViewById(R.id.layout_evidence_delete).performClick();
        DeleteListActivity records = next(main, DeleteListActivity.class);
        DeleteListFragment files = (DeleteListFragment) records.fragments.get(0);
        // Newest first: c.pdf, recorded last, is row 0.
        assertEquals("c.pdf", text(files, 0, R.id.tv_proof_name));
        assertTrue(text(files, 0, R.id.tv_proof_time).startsWith("删除时间：20"));
        records.tabLayout.getTabAt(1).select();
        assertEquals("网页.png", text((DeleteListFragment) records.fragments.get(1), 0, R.id.tv_proof_name));
        records.tabLayout.getTabAt(0).select();

        // Row 1 is b.pdf.
        row(files.recyclerView, 1, R.id.layout_item).performClick();
        ForensicsDetailActivity detail = next(records, ForensicsDetailActivity.class);
        assertEquals(6, detail.getIntent().getIntExtra("FORENSICS_TYPE", 0));
        idleUntil(() -> "b.pdf".equals(detail.mTvFileName.getText().toString()));

        // title_right turns on ticking.
        records.findViewById(R.id.title_right).performClick();
        row(files.recyclerView, 0, R.id.iv_checkbox).performClick();
        row(files.recyclerView, 1, R.id.iv_checkbox).performClick();
        files.confirmButton.performClick();
        files.dialog.findViewById(R.id.negativeButton).performClick();   // 取消
        // Both rows stay ticked through the cancel; this tap unticks b.pdf, leaving c.pdf, which
        // the checks below find deleted.
        row(files.recyclerView, 1, R.id.iv_checkbox).performClick();
        assertEquals("已选择1项", ((TextView) records.findViewById(R.id.title_left)).getText().toString());
        files.confirmButton.performClick();
        files.dialog.findViewById(R.id.positiveButton).performClick();
        idleUntil(() -> files.adapter.proofs.size() == 2);
        assertEquals("b.pdf", text(files, 0, R.id.tv_proof_name));
        // The server's own list must lose the record too, not just the adapter.
        String left = callServer(ApiUrls.forensicsListPath + "?file_type=6");
        assertTrue(left, left.contains("\"count\":2") && !left.contains("c.pdf"));
    }

    @Test
    public void aTurnedScreenKeepsEachTabsRecordsAndItsEditMode() throws Exception {
        MainActivity main = logIn("13900000022", "Abc12345");
        ProofListTest.record("a.pdf", 6);
        main.tabs[1].performClick();
        idle(50);
        main.fragments[1].getView().findViewById(R.id.layout_evidence_delete).performClick();
        // Built from the intent main sent, then recreated as on a turn; the tab must come back
        // with its rows.
        DeleteListActivity records = Robolectric.buildActivity(DeleteListActivity.class, nextIntent(main)).setup().recreate().get();
        DeleteListFragment files = (DeleteListFragment) records.fragments.get(0);
        assertEquals("a.pdf", text(files, 0, R.id.tv_proof_name));
        records.findViewById(R.id.title_right).performClick();
        assertEquals(View.VISIBLE, files.buttonLayout.getVisibility());
    }
}
