/*
 * Keeps one OkHttp WebSocket connection alive and reports its state to a ServiceListener on the
 * Android main thread. connect starts a socket through initWebSocket, the socketListener callbacks
 * move an integer status among -1, -2, 0, 1 and 2, and tryReconnect schedules reconnectRunnable on
 * the main Handler with a growing delay so that connect runs again. A health check, checkRunnable,
 * first runs six seconds after construction and normally reposts itself every six seconds. It
 * reconnects when the status is -1 or -2 and reopens the socket when sends have outrun receipts by
 * 30 minutes. disconnect sets manualClose, which keeps tryReconnect idle until the next onOpen.
 */
package com.artifex.mupdf.viewer.service;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.renbevex.czy.util.LogUtil;

import status.SocketStatus;

import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okio.ByteString;

public class WebSocketManager {
    /**
     * Maps an action key to the time in milliseconds it last passed its throttle. Because the map
     * is static, one instance's activity also throttles every other instance using the same key.
     * Four keys are used, one each for reconnectRunnable, onFailure, checkRunnable and
     * tryReconnect.
     */
    public static final ConcurrentHashMap<String, Long> throttleTimes = new ConcurrentHashMap<>();

    public OkHttpClient client;
    public Request request;
    /**
     * Read and written through the synchronized accessors. -1 follows a close, disconnect or
     * missing network, -2 follows a failure while the network is up, 0 means a socket is being
     * opened, 1 means open or receiving, and 2 means a reconnect is scheduled.
     */
    public volatile int status = -1;
    public String csrfToken;
    /**
     * Set by disconnect and cleared in onOpen; while true, tryReconnect returns at once.
     */
    public boolean manualClose = false;
    /**
     * Set only when onOpen resends a pending message and after checkRunnable reopens the socket;
     * checkRunnable subtracts lastReceiveTime from it.
     */
    public long lastSendTime;
    public long lastReceiveTime;
    public boolean needReconnect;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    /**
     * Drives the backoff in tryReconnect. onOpen and disconnect reset it to 0, and it is set to 1
     * when the network is down or after onFailure sees three or more attempts.
     */
    public int reconnectCount = 0;
    public String url;
    public ServiceListener serviceListener;
    public Lock lock;
    public WebSocketManager(ConnectionConfig config) {
        this.context = config.context;
        this.url = config.url;
        this.needReconnect = config.needReconnect;
        this.client = config.client;
        this.lock = new ReentrantLock();
        // Starts the health-check loop, so the first check runs on the main thread six seconds
        // after construction, whether or not connect has been called.
        mainHandler.postDelayed(checkRunnable, 6000);
    }

    /**
     * Posted only by tryReconnect, which has already set status 2; connect treats 2 as not
     * connecting and opens a new socket.
     */
    public Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.putWs(logTag, "reconnect server starting...");

            // Skip if the last run was less than 800ms ago
            if (throttleTimes.containsKey("pst_reconnnectionre") && System.currentTimeMillis() - throttleTimes.get("pst_reconnnectionre") < 800) {
                LogUtil.putWs(logTag, "reconnectRunnable called too many times in short time: ");
                return;
            }

            // Update the last access time
            throttleTimes.put("pst_reconnnectionre", System.currentTimeMillis());

            connect();
        }
    };


    /**
     * Shares this manager's monitor with tryReconnect and the status accessors. With no network it
     * sets -1 and returns without telling the listener. A socket is started from any status except
     * 0 and 1, including 2. notifyStatus then reports the 0 as notifyFailure before initWebSocket
     * runs.
     */
    public final synchronized void connect() {
        if (!isNetworkAvailable(context)) {
            setStatus(-1);
            return;
        }
        LogUtil.d(logTag, "buildConnect called Server status:" + SocketStatus.describe(getStatus()));
        int status = getStatus();
        if (status != 0 && status != 1) {
            setStatus(0);
            notifyStatus();
            initWebSocket();
        }
        LogUtil.d(logTag, "buildConnect called end  status:" + SocketStatus.describe(getStatus()));
    }

    public void disconnect() {
        // The health check ends and no reconnect follows; beyond that, disconnect does nothing if
        // the status is already -1.
        manualClose = true;
        mainHandler.removeCallbacks(checkRunnable);
        if (getStatus() == -1) {
            return;
        }

        // Dropping the pending reconnect and zeroing the count means the next tryReconnect waits
        // one second again.
        mainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;

        if(client != null){
            // Cancels calls queued or running on the client's dispatcher before the socket itself
            // is closed.
            client.dispatcher().cancelAll();
        }

        if (mWebSocket != null) {
            // OkHttp's close returns false when the socket is already closing or closed; cancel
            // then drops the connection at once either way.
            boolean isClosed = mWebSocket.close(1000, "normal close");
            mWebSocket.cancel();
            if (!isClosed) {
                LogUtil.putWs(logTag, "disconnect failed");
            }
        }

        setStatus(-1);
        notifyStatus();
    }

    /**
     * Synchronized on the same monitor as connect and tryReconnect, so a status write from a
     * callback waits until those methods finish.
     */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized int getStatus() {
        return status;
    }

    public String logTag = "WsManager";


    /**
     * OkHttp calls these methods on its own threads. That is why each one checks the Looper and
     * posts listener calls to mainHandler.
     */
    public WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            LogUtil.putWs(logTag, "service connect onOpen " + url + "code: " + Thread.currentThread().getId());
            setStatus(1);
            lastReceiveTime = System.currentTimeMillis();
            mWebSocket = webSocket;
            manualClose = false;
            // Takes the newest queued message and pushes its text back if it is absent, so it
            // stays queued until a text reply clears the stack. For example, a queued "a" is sent
            // here and is still on top afterwards.
            if (pendingMessages.size() > 0) {
                Object sendObj = pendingMessages.pop();
                lastSendTime = System.currentTimeMillis();

                if (!pendingMessages.contains(sendObj.toString())) {
                    pendingMessages.push(sendObj.toString());
                }

                // Status was set to 1 above, so this branch runs unless another thread changed it
                // in between.
                if (mWebSocket != null && getStatus() == 1) {
                    boolean isSend = false;
                    if (sendObj instanceof String) {
                        isSend = mWebSocket.send((String) sendObj);
                    } else if (sendObj instanceof ByteString) {
                        isSend = mWebSocket.send((ByteString) sendObj);
                    }
                    if (!isSend) {
                        tryReconnect();
                    }
                } else {
                    LogUtil.putWs(logTag, "send called: mCurrentStatus:" + SocketStatus.describe(getStatus()) + " send text: " + sendObj);
                }
            }
            // A successful open cancels any scheduled reconnect and restores the one-second first
            // step of the backoff.
            mainHandler.removeCallbacks(reconnectRunnable);
            reconnectCount = 0;
            notifyStatus();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            lastReceiveTime = System.currentTimeMillis();
            LogUtil.putWs(logTag, "service connect onMessage " + text);
            setStatus(1);
            // Any text from the server counts as delivery, so every queued message is dropped.
            pendingMessages.clear();

            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (serviceListener != null) {
                            serviceListener.onTextMessage(text);
                        }

                    }
                });
            } else {
                if (serviceListener != null) {
                    serviceListener.onTextMessage(text);
                }

            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames only refresh liveness and status; nothing reaches the listener.
            lastReceiveTime = System.currentTimeMillis();
            setStatus(1);
            LogUtil.putWs(logTag, "service connect onMessage " + bytes.base64());

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            try {

                // This throttle window is 300 ms, shorter than the 800 ms used by the other keys.
                if (throttleTimes.containsKey("pst_connnection_failuer") && System.currentTimeMillis() - throttleTimes.get("pst_connnection_failuer") < 300) {
                    LogUtil.putWs(logTag, "service connect onFailure PST_CONNECT_FALIURE return: ");
                    return;
                }

                // Failures reported for a socket other than the current one are ignored, for
                // example a socket that initWebSocket replaced and cancelled.
                if (mWebSocket != null && webSocket != mWebSocket) {
                    LogUtil.putWs(logTag, "service connect onFailure webSocket!=mWebSocket return:" + "threadid: " + Thread.currentThread().getId());
                    return;
                }

                // Update the last access time
                throttleTimes.put("pst_connnection_failuer", System.currentTimeMillis());

                setStatus(-1);
                // Blocks the OkHttp callback thread for one second before the outcome is reported.
                Thread.sleep(1000);
                //如果当前线程不是UI线程，则抛在主线程中执行;
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (serviceListener != null) {
                                if (!isNetworkAvailable(context)) {
                                    setStatus(-1);
                                    serviceListener.notifyDisconnect();
                                } else {
                                    setStatus(-2);
                                    // After three or more scheduled attempts the listener gets
                                    // notifyClose once and the count drops to 1. Two more
                                    // tryReconnect calls then bring it back to 3. No reconnect is
                                    // started here; checkRunnable picks up the -2 status.
                                    if (reconnectCount >= 3) {
                                        reconnectCount = 1;
                                        serviceListener.notifyClose();
                                    }
                                }
                            }
                            LogUtil.putWs(logTag, "service connect onFailure  wsMainHandler post  " + "threadid: " + Thread.currentThread().getId() + " msg: " + t.getMessage() + " response: " + (response != null ? response.toString() : ""));
                        }
                    });
                } else {
                    if (serviceListener != null) {
                        if (!isNetworkAvailable(context)) {
                            setStatus(-1);
                            serviceListener.notifyDisconnect();
                        } else {
                            setStatus(-2);
                            if (reconnectCount >= 3) {
                                reconnectCount = 1;
                                serviceListener.notifyClose();
                            }
                        }
                    }
                    LogUtil.putWs(logTag, "service connect Looper.myLooper() == Looper.getMainLooper() " + url + ": tryReconnect" + Thread.currentThread().getId() + " msg: " + t.getMessage() + " response: " + (response != null ? response.toString() : ""));
                }
            } catch (Exception e) {
                LogUtil.putWs(logTag, "service connect  " + e.getMessage());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            LogUtil.putWs(logTag, "service connect onClosing " + url + "code: " + code + "reason: " + reason + Thread.currentThread().getId());
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // A clean close also leaves reconnecting to checkRunnable, which calls tryReconnect on
            // -1.
            setStatus(-1);
            LogUtil.putWs(logTag, "service connect onClosed " + url + "code: " + code + "reason: " + reason + Thread.currentThread().getId());
            notifyStatus();
        }
    };

    /**
     * Maps status 1 to notifyOpen, 0 to notifyFailure and -1 to notifyDisconnect; statuses 2 and
     * -2 produce no callback. When posted from another thread, the status is read when the
     * runnable runs, which may differ from the value at call time.
     */
    public void notifyStatus() {
        //如果当前线程不是UI线程，则抛在主线程中执行;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getStatus() == 1) {
                        if (serviceListener != null) {
                            serviceListener.notifyOpen();
                        }
                    } else if (getStatus() == 0) {
                        if (serviceListener != null) {
                            serviceListener.notifyFailure();
                        }
                    } else if (getStatus() == -1) {
                        if (serviceListener != null) {
                            serviceListener.notifyDisconnect();
                        }
                    }
                }
            });
        } else {
            if (getStatus() == 1) {
                if (serviceListener != null) {
                    serviceListener.notifyOpen();
                }
            } else if (getStatus() == 0) {
                if (serviceListener != null) {
                    serviceListener.notifyFailure();
                }
            } else if (getStatus() == -1) {
                if (serviceListener != null) {
                    serviceListener.notifyDisconnect();
                }
            }
        }
    }

    public final void initWebSocket() {
        // The token and session id default to empty strings when the preferences lack them.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
        csrfToken = sharedPreferences.getString("csrToken", "");
        String sessionid = sharedPreferences.getString("sessionid", "");

        // A config without a client gets one built here, with connection-failure retry turned on.
        if (client == null) {
            OkHttpClient.Builder build = new OkHttpClient.Builder();
            build.retryOnConnectionFailure(true);
            client = build.build();
        }
        // The request is built on the first call and then reused. The csrfToken field is re-read
        // every call, but later changes to the stored token or session id never reach the headers.
        if (request == null) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("X-CSRFToken", csrfToken);
            String cookie = "csrftoken=" + csrfToken + "; sessionid=" + sessionid;
            builder.header("cookie", cookie);
            request = builder.build();
        }

        //取消队列中的其他的请求
        client.dispatcher().cancelAll();
        try {
            // The same lock guards checkRunnable's forced close, so the two paths cannot swap the
            // socket at the same time. If the thread is interrupted while waiting, the failure is
            // only logged and no socket is created.
            lock.lockInterruptibly();
            try {
                // Closing here is done before calling client.newWebSocket, so only one socket is live per
                // manager.
                if (mWebSocket != null) {
                    mWebSocket.close(1001, "client socket is dead " + Thread.currentThread().getId());
                    mWebSocket.cancel();
                    mWebSocket = null;
                    // Each replaced socket counts toward the limit of 30 that checkRunnable
                    // enforces.
                    restartCount.incrementAndGet();
                }

                mWebSocket = client.newWebSocket(request, socketListener);
            } finally {
                lock.unlock();
            }
        } catch (InterruptedException e) {
            LogUtil.putWs(logTag, "initWebSocket: " + e.getMessage());
        }
    }

    /**
     * LIFO stack of outgoing text: onOpen resends its top entry and any text message from the
     * server empties it.
     */
    public Stack<String> pendingMessages = new Stack<>();
    /**
     * Counts socket replacements made in initWebSocket and checkRunnable; checkRunnable swaps in a
     * fresh counter starting at 1 after reaching the limit.
     */
    public AtomicInteger restartCount = new AtomicInteger(0);
    public WebSocket mWebSocket;
    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Skip if the last run was less than 800ms ago
            if (throttleTimes.containsKey("pst_connnectionre") && System.currentTimeMillis() - throttleTimes.get("pst_connnectionre") < 800) {
                LogUtil.putWs(logTag, "runnableCheck called too many times in short time: ");
                return;
            }

            // More than 30 replacements asks the listener to stop the service and returns without
            // reposting, which ends the check loop.
            if (restartCount.get() > 30) {
                restartCount = new AtomicInteger(1);
                if (serviceListener != null) {
                    serviceListener.stopService();
                }
                return;
            }

            // Update the last access time
            throttleTimes.put("pst_connnectionre", System.currentTimeMillis());

            int status = getStatus();
            // Status 2 matches no case, so a scheduled reconnect is left alone and only the repost
            // below runs.
            switch (status) {
                case -1:
                case -2:
                    tryReconnect();
                    break;
                case 0:
                case 1:
                    // For example, a last receive at 0 and a last send at 1,800,000 gives exactly
                    // 30 minutes and forces a reopen. A receive after the last send makes the span
                    // negative and skips it.
                    long span = lastSendTime - lastReceiveTime;
                    if (span >= 30 * 60 * 1000) {
                        setStatus(0);
                        LogUtil.putWs(logTag, "start to close the socket in runnableCheck after : " + span + " mi seconds" + Thread.currentThread().getId());
                        if (mWebSocket != null) {
                            try {
                                lock.lockInterruptibly();
                                mWebSocket.close(1001, "client socket is dead" + Thread.currentThread().getId());
                                mWebSocket.cancel();
                                mWebSocket = null;
                                restartCount.incrementAndGet();
                            } catch (Exception e) {
                            } finally {
                                lock.unlock();
                            }
                        }
                        initWebSocket();
                        // Resetting the send time makes the next check measure from this reopen
                        // instead of the old send.
                        lastSendTime = System.currentTimeMillis();
                    }
                    break;
            }

            // Keeps the check running every six seconds on the main thread.
            mainHandler.postDelayed(this, 6000);
        }
    };


    /**
     * Holds the manager's monitor. The throttle time is recorded before the reconnect flags are
     * checked, so even a call that is refused blocks further calls for 800 ms.
     */
    public final synchronized void tryReconnect() {
        if (throttleTimes.containsKey("pst_tryreconnnectionre") && System.currentTimeMillis() - throttleTimes.get("pst_tryreconnnectionre") < 800) {
            LogUtil.putWs(logTag, "tryReconnect called too many  times: ");
            return;
        }
        throttleTimes.put("pst_tryreconnnectionre", System.currentTimeMillis());
        // Returns when reconnecting is turned off in the config or after a manual disconnect.
        if (!needReconnect | manualClose) {
            return;
        }

        LogUtil.putWs(logTag, "tryReconnect called: isNeedReconnect " + needReconnect + " isManualClose:  " + manualClose + " socketUrl: " + url);

        int status = getStatus();

        // A socket that is already opening, open or scheduled for reconnect needs no new attempt.
        if (status == 2 || status == 0 || status == 1) {
            //如果已经处于连接，结束
            return;
        } else {
            LogUtil.putWs(logTag, "tryReconnect CurrentStatus:" + SocketStatus.describe(status));
        }

        if (!isNetworkAvailable(context)) {
            setStatus(-1);
            reconnectCount = 1;
            notifyStatus();
            LogUtil.putWs(logTag, "tryReconnect isNetworkConnected not connected");
            return;
        }

        // Status 2 makes later calls return early until reconnectRunnable runs connect.
        setStatus(2);

        // The delay grows one second per attempt: a count of 0 gives 1000 ms, a count of 3 gives
        // 3000 ms, and 12 would give 12000 ms, which is capped to 10000 ms below.
        long delay = reconnectCount * 1000;
        if (delay == 0) {
            delay = 1000;
        }

        LogUtil.putWs(logTag, "do tryReconnect reconnectCount: " + reconnectCount + " delayed : " + (delay > 10000 ? 10000 : delay));

        mainHandler.postDelayed(reconnectRunnable, delay > 10000 ? 10000 : delay);
        reconnectCount++;
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    public final boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * WebSocketManager 构造函数参数配置类
     */
    public final static class ConnectionConfig {
        public String url;
        public OkHttpClient client;
        /**
         * Defaults to true. When false, tryReconnect never schedules anything, and only explicit
         * connect calls open a socket.
         */
        public boolean needReconnect = true;
        public Context context;

        public ConnectionConfig(Context context) {
            this.context = context;
        }

    }

    /**
     * Calls made through notifyStatus, onMessage, onFailure and checkRunnable reach these methods
     * on the main thread, either directly or through mainHandler.
     */
    public interface ServiceListener {
        void notifyOpen();

        void notifyClose();

        void notifyFailure();

        void notifyDisconnect();

        void onTextMessage(String text);

        // Stops the service and schedules its restart
        void stopService();
    }
}
