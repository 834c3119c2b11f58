/*
 * Ties a ForensicsDetailActivity to FilePreview events; it overrides no methods, so it only holds
 * that activity reference.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;

import preview.FilePreview;

/**
 * 存证详情的回调
 */
public class ForensicsDetailListener implements FilePreview.Listener {

    public final ForensicsDetailActivity activity;

    public ForensicsDetailListener(ForensicsDetailActivity activity) {
        this.activity = activity;
    }
}
