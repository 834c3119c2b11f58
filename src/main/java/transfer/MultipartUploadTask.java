/*
 * Runs the parts of a multipart upload once the init call returns. It reads the dialog's file in
 * blocks of the server's block size and uploads them in parallel on the given executor. It then
 * finishes the upload, or aborts it if reading, a part or the finish call fails. A one-second
 * timer posts progress meanwhile, and each outcome goes to the dialog's main-looper handler. The
 * finally block stops the timer and shuts the executor down, so one instance serves one upload.
 */
package transfer;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.api.object.multi.MultiUploadInfo;
import cn.ucloud.ufile.api.object.multi.MultiUploadPartState;
import cn.ucloud.ufile.bean.UfileErrorBean;
import cn.ucloud.ufile.bean.base.BaseResponseBean;
import cn.ucloud.ufile.exception.UfileClientException;
import cn.ucloud.ufile.exception.UfileServerException;
import cn.ucloud.ufile.http.UfileCallback;
import cn.ucloud.ufile.util.FileUtil;

import app.face.StepTask;

import app.forensics.DispatchRunnable;

import okhttp3.Request;

import tasks.CallbackRunnable;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public class MultipartUploadTask extends UfileCallback<MultiUploadInfo> {
    public final UploadDialog dialog;
    public final ExecutorService executor;

    public MultipartUploadTask(UploadDialog uploadDialog, ExecutorService executorService) {
        this.dialog = uploadDialog;
        this.executor = executorService;
    }

    @Override
    public void onError(Request apiRequestHelper, ApiError apiError, UfileErrorBean errorBean) {
        // The init call failed, so there are no parts to abort and the error is only passed on.
        dialog.handler.post(new DispatchRunnable(this, errorBean, apiError, 8));
    }

    @Override
    public void onResponse(MultiUploadInfo profile) {
        // Ticks start one second after the response and repeat every second until the finally
        // block cancels the timer.
        dialog.timer = new Timer();
        dialog.progressTask = dialog.new ProgressTimerTask(null);
        dialog.timer.scheduleAtFixedRate(dialog.progressTask, 1000, 1000);
        List<UploadDialog.PartUploadTask> taskList = new ArrayList<>();
        List<MultiUploadPartState> partList = new ArrayList<>();
        Objects.requireNonNull(profile);
        int partNumber = 0;
        // One buffer is reused, and each read is copied to its own length. A 10 MB file with 4 MB
        // blocks, read in full blocks, gives parts 0, 1 and 2 of 4, 4 and 2 MB.
        byte[] data = new byte[profile.getBlkSize()];
        // Rebuilt so it holds one zeroed counter per part, with the index equal to the part
        // number.
        if(dialog.partProgress == null){
            dialog.partProgress = new ArrayList<>();
        }else{
            dialog.partProgress.clear();
        }
        FileInputStream fin = null;
        IOException readError = null;
        try {
            fin = new FileInputStream(dialog.file);
            int read;
            while ((read = fin.read(data)) > 0) {
                taskList.add(dialog.new PartUploadTask(profile, Arrays.copyOf(data, read), partNumber++));
                dialog.partProgress.add(new AtomicLong(0));
            }
        } catch (IOException e) {
            // A read error aborts the upload below, so the parts read so far are not finished as the file.
            e.printStackTrace();
            readError = e;
        }
        finally {
            if(fin != null){
                FileUtil.close(fin);
            }
        }

        try {
            if (readError != null) {
                throw new ExecutionException(readError);
            }
            // invokeAll waits for every part and returns the futures in task order, so partList
            // ends up in part-number order. get rethrows a part's last failure as an
            // ExecutionException, which leads to the abort.
            List<Future<MultiUploadPartState>> resultList = executor.invokeAll(taskList);
            for (Future<MultiUploadPartState> result : resultList) {
                partList.add(result.get());
            }

            // The finish call is synchronous, so success is posted only after the server accepts
            // the part list.
            dialog.transferConfig.finishMultiUpload(profile, partList).execute();

            dialog.handler.post(new CallbackRunnable(this, 5));
        } catch (InterruptedException | ExecutionException | UfileClientException | UfileServerException e) {
            e.printStackTrace();
            // A read, a part or the finish call failed: abort the multipart upload
            try {
                BaseResponseBean baseResponseBean = dialog.transferConfig.abortMultiUpload(profile).execute();
                dialog.handler.post(new StepTask(this, baseResponseBean, 5));
            }catch (UfileClientException | UfileServerException abortException){
                abortException.printStackTrace();
                dialog.handler.post(new StepTask(this, abortException, 6));
            }

        }finally {
            if (dialog.progressTask != null) {
                dialog.progressTask.cancel();
            }
            // Both are nulled because a cancelled Timer or TimerTask cannot be scheduled again; a
            // later response builds new ones.
            dialog.progressTask = null;
            if(dialog.timer != null) {
                dialog.timer.cancel();
            }
            dialog.timer = null;
            executor.shutdown();
        }
    }

}
