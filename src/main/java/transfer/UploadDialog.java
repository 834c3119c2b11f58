/*
 * A progress dialog that uploads one local file to a bucket. The caller sets file, fileSize,
 * bucket and transferConfig before show, which binds the file name and starts one of two routes.
 * The first is a single PutFileApi request reported by UploadCallback. The second is a multipart
 * upload whose init result MultipartUploadTask handles, using PartUploadTask for each block,
 * partProgress for per-part counters and a Timer running ProgressTimerTask every second. Every UI
 * change reaches the views through the main-looper handler.
 */
package transfer;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ucloud.ufile.api.object.ObjectApiBuilder;
import cn.ucloud.ufile.api.object.PutFileApi;
import cn.ucloud.ufile.api.object.multi.InitMultiUploadApi;
import cn.ucloud.ufile.api.object.multi.MultiUploadInfo;
import cn.ucloud.ufile.api.object.multi.MultiUploadPartApi;
import cn.ucloud.ufile.api.object.multi.MultiUploadPartState;
import cn.ucloud.ufile.exception.UfileClientException;
import cn.ucloud.ufile.exception.UfileServerException;
import cn.ucloud.ufile.util.MimeTypeUtil;

import com.easyforensics.dfa.R;

import app.forensics.ActivityCallbacks;

import tasks.CallbackRunnable;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class UploadDialog extends BaseDialog {
    public UploadListener listener;
    public String bucket;
    public ObjectApiBuilder transferConfig;
    public File file;
    /**
     * Chooses the route in show. The caller sets it, and it is not read from file, so the two must
     * describe the same file.
     */
    public long fileSize;
    public String title;
    public TextView titleView;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds one counter per part in part-number order; MultipartUploadTask creates or clears it
     * for each multipart response.
     */
    public List<AtomicLong> partProgress;
    public TextView infoView;
    public TextView progressInfoView;
    public ProgressBar progressBar;
    /**
     * timer and progressTask are set by MultipartUploadTask when the init call succeeds and nulled
     * in its finally block, so they are null outside the part phase.
     */
    public Timer timer;
    public ProgressTimerTask progressTask;


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_transmission_progress;
    }

    @Override
    public void initViews() {
        // The default title, which setTitle replaces and bindData applies to titleView.
        title = "正在上传";
        titleView = findViewById(R.id.txt_dialog_title);
        infoView = findViewById(R.id.txt_dialog_info);
        progressBar = findViewById(R.id.dialog_progress);
        progressBar.setMax(100);
        progressInfoView = findViewById(R.id.txt_dialog_progress_info);
    }

    @Override
    public void bindData() {
        titleView.setText(title);
        // file must be set before show, or this call fails.
        infoView.setText(file.getName());
        progressBar.setProgress(0);
        progressInfoView.setText("0 %");
    }

    public UploadDialog(@NonNull Context context) {
        super(context);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    @Override
    public void show() {
        super.show();
        // Files over 8 MB are uploaded in parts, smaller ones in a single request
        if (this.fileSize > 8 * 1024 * 1024) {
            // A new pool of ten threads is made on each multipart show and passed to the task that
            // runs the parts and shuts it down when the upload ends.
            ExecutorService executorService = Executors.newFixedThreadPool(10);

            // Replaces the "0 %" text that bindData has just set, until progress updates arrive.
            progressInfoView.setText("正在分片初始化");
            String fileName = file.getName();
            // The MIME type from the file name.
            String mimeType = MimeTypeUtil.getMimeType(file.getName());

            // The init call is asynchronous; its result reaches MultipartUploadTask's onResponse
            // or onError.
            InitMultiUploadApi initTask = transferConfig.initMultiUpload(fileName, mimeType, bucket);

            initTask.executeAsync(new MultipartUploadTask(this, executorService));
        } else {

            String mimeType = MimeTypeUtil.getMimeType(file.getName());
            PutFileApi uploadTask = transferConfig.putObject(file, mimeType);
            // The object is stored under the file's own name in the chosen bucket.
            uploadTask.nameAs(file.getName());
            uploadTask.toBucket(bucket);

            uploadTask.executeAsync(new UploadCallback(this));
        }
    }

    public interface UploadListener {
        void onDialogOpened(Dialog dialog);

        void onDialogFailed(Dialog dialog, String message);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        // This stores the text only; it appears at the next show through bindData.
        this.title = title == null ? null : title.toString();
    }

    @Override
    public void prepareShow() {}

    /**
     * Timer runs this on its own thread, so run only posts a runnable to the main handler rather
     * than touching views.
     */
    public class ProgressTimerTask extends TimerTask {
        public final UploadDialog dialog = UploadDialog.this;

        public ProgressTimerTask(UploadCallback uploadCallback) {
        }

        @Override
        public void run() {
            handler.post(new CallbackRunnable(this, 6));
        }
    }

    /**
     * A Callable run by the multipart executor for one block. It returns the part state that
     * finishMultiUpload needs, or throws after the last failed try.
     */
    public class PartUploadTask implements Callable<MultiUploadPartState> {
        public final UploadDialog uploadDialog = UploadDialog.this;
        public MultiUploadInfo profile;
        public byte[] data;
        public int partNumber;

        public PartUploadTask(MultiUploadInfo profile, byte[] data, int partNumber) {
            this.profile = profile;
            this.data = data;
            this.partNumber = partNumber;
        }

        @Override
        public MultiUploadPartState call() throws UfileClientException, UfileServerException {
            // For example, two failures followed by a success return the third attempt's state.
            // Three failures rethrow the third exception, which the future from invokeAll wraps in
            // an ExecutionException.
            int retryTime = 0;
            MultiUploadPartState multiUploadState = null;
            // Each part is tried up to three times before the error is rethrown
            do {
                try {
                    MultiUploadPartApi postDataTask = transferConfig.multiUploadPart(this.profile, this.data, this.partNumber);
                    postDataTask.withVerifyMd5(false);
                    postDataTask.setOnProgressListener(new ActivityCallbacks(this));

                    multiUploadState = postDataTask.execute();
                    // break leaves the loop only on success; a caught error either rethrows or
                    // loops back to build a fresh part request.
                    break;
                } catch (UfileClientException | UfileServerException e) {
                    e.printStackTrace();
                    retryTime += 1;
                    if (retryTime == 3) {
                        throw e;
                    }
                }
            }while (true);

            return multiUploadState;
        }
    }
}
