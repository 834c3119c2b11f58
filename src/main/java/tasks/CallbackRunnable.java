package tasks;

import java.util.concurrent.atomic.AtomicLong;

import app.callback.UpdatePhoneCallback;
import app.forensics.DownloadDialogCallback;
import app.ui.callbacks.ForgetPsdSendCodeCallback;
import app.ui.callbacks.RegisterTabSendCodeCallback;
import app.ui.callbacks.LoginSendCodeCallback;
import app.ui.callbacks.SendCodeCallback;
import transfer.DownloadCallback;
import transfer.DownloadDialog;
import transfer.MultipartUploadTask;
import transfer.SmallDownloadListener;
import transfer.UploadCallback;
import transfer.UploadDialog;

/**
 * Runs on the main thread what a callback asks for by number after its request succeeded. 1, 7,
 * 8, 9 and 10: a verification code was sent, so the screen's send-code button counts down; 2 and 3:
 * a download finished (direct, private URL); 4 and 5: an upload finished (single, multipart);
 * 6: the multipart upload progress is shown again.
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int branch;

    public CallbackRunnable(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public final void run() {
        // The branch number fixes how target is cast, so a target of the wrong type for its number
        // throws ClassCastException.
        switch (branch) {
            case 1:
                ((UpdatePhoneCallback) target).activity.codeTime.start();
                return;
            case 2:
                downloaded(((DownloadCallback) target).dialog);
                return;
            case 3:
                downloaded(((SmallDownloadListener.PrivateUrlDownloadCallback) target).outer.dialog);
                return;
            case 4:
                uploaded(((UploadCallback) target).dialog);
                return;
            case 5:
                uploaded(((MultipartUploadTask) target).dialog);
                return;
            case 6:
                UploadDialog dialog = ((UploadDialog.ProgressTimerTask) target).dialog;
                // The parts upload side by side, so their byte counts are summed: 300 and 200 of a
                // 1000-byte file give 50.
                long done = 0;
                for (AtomicLong part : dialog.partProgress) {
                    done += part.get();
                }
                // Multiplying before dividing keeps whole percents in long arithmetic. A fileSize
                // of 0 throws ArithmeticException.
                int progress = (int) (done * 100 / dialog.fileSize);
                dialog.progressBar.setProgress(progress);
                // Prints, for example, "50 %".
                dialog.progressInfoView.setText(String.format("%d %%", progress));
                return;
            case 7:
                ((ForgetPsdSendCodeCallback) target).activity.codeTime.start();
                return;
            case 8:
                ((LoginSendCodeCallback) target).activity.loginTime.start();
                return;
            case 9:
                ((RegisterTabSendCodeCallback) target).activity.registerTime.start();
                return;
            // Branch 10 and any number not listed above land here.
            default:
                ((SendCodeCallback) target).activity.codeTime.start();
        }
    }

    public static void downloaded(DownloadDialog dialog) {
        // Without a listener, a finished download shows nothing.
        if (dialog.listener != null) {
            ((DownloadDialogCallback) dialog.listener).showDownloadSuccess(dialog);
        }
    }

    public static void uploaded(UploadDialog dialog) {
        // Without a listener, a finished upload shows nothing.
        if (dialog.listener != null) {
            dialog.listener.onDialogOpened(dialog);
        }
    }
}
