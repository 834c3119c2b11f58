/*
 * Rebuilds the PDF viewer of the held activity from a local file once a download ends. onDone and
 * onFailure both hide the loading indicator and then run the same steps: open the document at
 * path, clear state and highlights, install a new page adapter, reopen, rescale and redisplay. Any
 * exception in those steps is only logged.
 */
package app.forensics;

import android.util.Log;

import cn.finalteam.okhttpfinal.FileDownloadCallback;

import com.renbevex.czy.ui.activityforensics.PdfViewActivity;
import com.renbevex.czy.util.LogUtil;

import pdf.PdfPageAdapter;

/**
 * 下载文件回调
 */
public class PdfRefreshCallback extends FileDownloadCallback {

    public final PdfViewActivity activity;

    /**
     * Local file opened by both reload sequences; it is fixed at construction.
     */
    public final String path;

    public PdfRefreshCallback(PdfViewActivity activity, String path) {
        this.activity = activity;

        this.path = path;

    }

    @Override
    public void onProgress(int progress, long networkSpeed) {
        // Progress is only passed to the superclass; nothing is shown on screen.
        super.onProgress(progress, networkSpeed);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("PdfView", "onStart ....");
    }

    @Override
    public void onDone() {
        super.onDone();
        Log.e("PdfView", "onDone ....");
        // The indicator is hidden before the reload, so it goes away even if opening the file
        // throws.
        activity.hideLoading();
        try {
            activity.document = new com.artifex.mupdf.viewer.a_2(path);
            activity.clearState(null);
            activity.clearHighlights(null);
            activity.readerView.setAdapter(
                    new PdfPageAdapter(activity, activity.document)
            );
            // document is replaced here, after the adapter was built with the earlier instance.
            activity.document = activity.openDocument(path);
            activity.readerView.setScale(1.5f);
            // Re-applies the index the view already reports, after the adapter and scale have
            // changed.
            activity.readerView.setDisplayedViewIndex(
                    activity.readerView.getDisplayedViewIndex()
            );
            activity.readerView.n();
        } catch (Exception e) {

            LogUtil.put("PdfView", "refreshPdf failed:" + e.getMessage());
        }
    }


    @Override
    public void onFailure() {
        // On failure, the view is still rebuilt from whatever file is at path.
        super.onFailure();
        Log.e("PdfView", "onFailure ....");
        activity.hideLoading();
        try {
            activity.document = new com.artifex.mupdf.viewer.a_2(path);
            activity.clearState(null);
            activity.clearHighlights(null);
            activity.readerView.setAdapter(
                    new PdfPageAdapter(activity, activity.document)
            );
            activity.document = activity.openDocument(path);
            activity.readerView.setScale(1.5f);
            activity.readerView.setDisplayedViewIndex(
                    activity.readerView.getDisplayedViewIndex()
            );
            activity.readerView.n();
        } catch (Exception e) {

            LogUtil.put("PdfView", "refreshPdf failed:" + e.getMessage());
        }
    }
}
