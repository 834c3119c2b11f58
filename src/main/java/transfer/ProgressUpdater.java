/*
 * A runnable posted to the main thread that turns a done/total byte pair into a whole percent and
 * writes it to the bar and text of the dialog that owns the callback. type says which callback
 * class target is: 0 for DownloadCallback, 1 for PrivateUrlDownloadCallback, and any other value
 * for UploadCallback. A type that does not match its target fails the cast.
 */
package transfer;

import cn.ucloud.ufile.http.UfileCallback;

public final class ProgressUpdater implements Runnable
{
    public final Object target;
    public final long done;
    public final long total;
    public final int type;

    @SuppressWarnings("unchecked")
    public ProgressUpdater(@SuppressWarnings("rawtypes") UfileCallback<?> callback, long doneSize, long totalSize, int type) {
        this.type = type;
        target = callback;
        this.done = doneSize;
        this.total = totalSize;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                DownloadCallback downloadCallback = ((DownloadCallback) target);
                // Float math avoids long division, which would give 0 until done equals total. For
                // example, 3,000 of 12,000 gives 0.25 × 100 = 25, shown as "25 %".
                int progress = (int)(1.0f * done / total * 100);
                downloadCallback.dialog.progressBar.setProgress(progress);
                downloadCallback.dialog.progressInfoView.setText(String.format("%d %%", progress));
                break;
            case 1:
                SmallDownloadListener.PrivateUrlDownloadCallback privateUrlCallback = ((SmallDownloadListener.PrivateUrlDownloadCallback) target);
                int progress1 = (int)(1.0f * done / total * 100);
                privateUrlCallback.outer.dialog.progressBar.setProgress(progress1);
                privateUrlCallback.outer.dialog.progressInfoView.setText(String.format("%d %%", progress1));
                break;
            default:
                UploadCallback uploadCallback = ((UploadCallback) target);
                int progress2 = (int)(1.0f * done / total * 100);
                uploadCallback.dialog.progressBar.setProgress(progress2);
                uploadCallback.dialog.progressInfoView.setText(String.format("%d %%", progress2));
        }
    }
}
