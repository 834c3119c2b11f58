package cn.finalteam.okhttpfinal;

/**
 * Stand-in for okhttpfinal's download callback; HttpRequest.download calls it on the main thread.
 */
public class FileDownloadCallback {
    public void onStart() {
    }

    public void onProgress(int progress, long networkSpeed) {
    }

    public void onDone() {
    }

    public void onFailure() {
    }
}
