package com.renbevex.czy.ui.activityproof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;

import org.junit.Test;

import java.time.Duration;

import testsupport.AppTestCase;

/** 我的出证: its sample list in pages of ten, pull to refresh. */
public class MyEvidenceTest extends AppTestCase {

    /**
     * Needs a sample list of exactly eleven items: a first page of ten, then a second page of one.
     */
    @Test
    public void listPagesOnScrollAndRefreshesToTheFirstPage() throws Exception {
        MainActivity main = logIn("13900000031", "Abc12345");
        main.tabs[1].performClick();
        idle(50);
        main.fragments[1].getView().findViewById(R.id.layout_evidence_cz).performClick();
        MyEvidenceActivity evidence = next(main, MyEvidenceActivity.class);
        assertEquals("条目1", ((TextView) row(evidence, 0, R.id.text)).getText().toString());
        assertEquals(10, evidence.adapter.getDataSize());

        // A fling far past the end reaches the last row, which asks for the next page.
        evidence.mRecyclerView.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the fling settles, the next page follows
        assertEquals(11, evidence.adapter.getDataSize());
        assertEquals("条目11", evidence.adapter.items.get(10));

        // A refresh drops the second page and reloads only the first ten.
        evidence.onRefresh();   // what the pull on the SwipeRefreshLayout calls
        assertEquals(10, evidence.adapter.getDataSize());
        // The spinner must be off once the reload has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(evidence.sr_layout.isRefreshing());
    }
}
