package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for okhttpfinal's HttpRequest: downloads a URL into a file with OkHttp, reporting start,
 * progress (percent and bytes per second), done or failure on the main thread.
 */
public class HttpRequest {
    public static final OkHttpClient client = new OkHttpClient();

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength(), done = 0, start = System.currentTimeMillis();
                    target.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                            main.post(() -> callback.onProgress(percent, speed));
                        }
                    }
                    main.post(callback::onDone);
                } catch (IOException e) {
                    main.post(callback::onFailure);
                }
            }
        });
    }
}
