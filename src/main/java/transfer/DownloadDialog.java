/*
 * A progress dialog that downloads one bucket object to a local path. The caller sets profile,
 * objectKey and transferConfig before show, which binds the title and the key name and then starts
 * the download. Large objects use DownloadFileApi with DownloadCallback, and the rest get a
 * private URL handled by SmallDownloadListener. Every callback reaches the views by posting to
 * handler.
 */
package transfer;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ucloud.ufile.api.object.DownloadFileApi;
import cn.ucloud.ufile.api.object.GenerateObjectPrivateUrlApi;
import cn.ucloud.ufile.api.object.ObjectApiBuilder;
import cn.ucloud.ufile.bean.ObjectProfile;

import com.easyforensics.dfa.R;

public class DownloadDialog extends BaseDialog {
    /**
     * The local path passed as the first saveAt argument on both routes; the saved file takes the
     * object's key name.
     */
    public String objectKey;
    public ObjectProfile profile;
    public ObjectApiBuilder transferConfig;
    public String title;
    public DialogListener listener;
    public TextView infoView;
    public TextView progressInfoView;
    public TextView titleView;
    public ProgressBar progressBar;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread, where the views may be
     * changed.
     */
    public Handler handler=new Handler(Looper.getMainLooper());


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_transmission_progress;
    }

    @Override
    public void initViews() {
        title = "正在下载";
        titleView = findViewById(R.id.txt_dialog_title);
        infoView = findViewById(R.id.txt_dialog_info);
        progressBar = findViewById(R.id.dialog_progress);
        progressBar.setMax(100);
        progressInfoView = findViewById(R.id.txt_dialog_progress_info);

    }

    @Override
    public void bindData() {
        titleView.setText(title);
        // profile must be set before show, because bindData reads it here.
        infoView.setText(profile.getKeyName());
        progressBar.setProgress(0);
        progressInfoView.setText("0 %");
    }

    public DownloadDialog(@NonNull Context context) {
        super(context);
    }

    public DownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    @Override
    public void show() {

        // Binding happens before the download starts, so the bar reads 0 each time the dialog is
        // shown.
        super.show();
        // Objects over 8 MB are downloaded directly, smaller ones through a generated private URL
        if (profile.getContentLength() > 8 * 1024 * 1024){
            DownloadFileApi downloadTask = transferConfig.downloadFile(profile);

            String keyName = profile.getKeyName();
            downloadTask.saveAt(objectKey, keyName);

            downloadTask.executeAsync(new DownloadCallback(this));
        }else {
            String filename = profile.getKeyName();
            String bucketName = profile.getBucket();
            // 60 * 60 = 3600 is passed as the URL's expiry argument.
            GenerateObjectPrivateUrlApi downloadTask = transferConfig.getDownloadUrlFromPrivateBucket(filename, bucketName, 60 * 60);

            SmallDownloadListener privateUrlListener = new SmallDownloadListener(this);

            downloadTask.createUrlAsync(privateUrlListener);
        }
    }

    @Override
    public void prepareShow() {}

    public interface DialogListener {
        void showDownloadSuccess(Dialog dialog);

        void showError(Dialog dialog, String errorMsg);
    }

    @Override
    public void setTitle(CharSequence title) {
        // This only stores the text, which reaches titleView through bindData at the next show
        // rather than becoming the window title.
        this.title = title == null ? null : title.toString();
    }
}
