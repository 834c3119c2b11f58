package com.artifex.mupdf.viewer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renbevex.czy.util.LogUtil;

import okhttp3.OkHttpClient;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

import app.util.ApiUrls;

/**
 * Keeps a websocket open to SOCKET_URL followed by the saved UID and "/".
 */
public class Websocket3Service extends Service {

    public WebSocketManager socketClient;
    public SharedPreferences prefs;
    public LocalBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }




    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.d(Websocket3Service.class.getSimpleName(),"onCreate");

        // MODE_MULTI_PROCESS is used so a UID written by another process can be read here.
        prefs = getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
        // The client is built even with no network at creation: its health check connects once
        // the network is back.
        socketUrl = ApiUrls.dfaNotifyWsUrl+prefs.getString("UID","")+"/";
        LogUtil.put(Websocket3Service.class.getSimpleName(), "socketUrl:" + socketUrl);
        WebSocketManager.ConnectionConfig connectionConfig = new WebSocketManager.ConnectionConfig(this.getBaseContext());
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // The connection pings every 15 seconds.
        builder.pingInterval(15L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        connectionConfig.client = builder.build();
        connectionConfig.needReconnect = true;
        connectionConfig.url=socketUrl;
        socketClient = new WebSocketManager(connectionConfig);
        socketClient.serviceListener=socketListener;
        socketClient.manualClose = false;
        socketClient.connect();

        // 1000*10*3 = 30000 ms, so the first run comes after 30 s and then every 30 s.
        heartbeatTimer.scheduleAtFixedRate(heartbeatTask, 1000*10*3, 1000*10*3);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // service销毁的时候，尝试重启

        try {
            if (null != socketClient) {
                synchronized (socketClient) {
                    // manualClose is set before disconnect, under the client's lock, so the
                    // manager sees the close as intended.
                    this.socketClient.manualClose = true;
                    socketClient.disconnect();
                }
            }
            if (heartbeatTimer!=null){
                heartbeatTimer.cancel();
                heartbeatTask.cancel();
            }
        } catch (Exception e) {
            LogUtil.e(Websocket3Service.class.getSimpleName(), "on destory failed");
        }


        // 重新启动Service
        Intent service = new Intent(getApplicationContext(), Websocket3Service.class);
        // Starts this service again each time it is destroyed.
        startService(service);
    }




    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        // The URL is rebuilt on each start so a changed UID shows in the log. The open connection
        // is not rebuilt here.
        socketUrl = ApiUrls.dfaNotifyWsUrl+prefs.getString("UID","")+"/";
        LogUtil.put(Websocket3Service.class.getSimpleName(), "onStartCommand: flags: "+flags+" startId: "+startId);
        LogUtil.put(Websocket3Service.class.getSimpleName(), "socketUrl:"+ socketUrl);

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }




    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }



    public interface SocketCallback{

        void onOpen();

        void onClose();

        void onFailure();

        void onDisconnect();

    }
    public WebSocketManager.ServiceListener socketListener = new SocketListener(this);
    public Handler handler = new Handler();


    /**
     * A concurrent deque lets the listener iterate while callbacks are being added or removed.
     */
    public ConcurrentLinkedDeque<SocketCallback> callbacks = new ConcurrentLinkedDeque<>();


    public Timer heartbeatTimer = new Timer("hearbeatTimer");
    public TimerTask heartbeatTask = new TimerTask() {
        @Override
        public void run() {

        }
    };



    public String socketUrl = ApiUrls.dfaNotifyWsUrl;


    /**
     * This is the "time" of the last alert that was handled. 0 means none has been handled yet.
     */
    public long lastAlertTime = 0;


    public Websocket3Service() {
        // 创建后未使用的队列
        new ConcurrentLinkedDeque<>();
    }




    public class LocalBinder extends Binder {

    }

}
