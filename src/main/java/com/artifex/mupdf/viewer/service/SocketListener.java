package com.artifex.mupdf.viewer.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.util.LogUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fans connection events out to the service's callbacks and parses incoming text messages.
 */
public class SocketListener implements WebSocketManager.ServiceListener {

    public final Websocket3Service service;

    public SocketListener(Websocket3Service service) {
        this.service = service;

    }


    @Override
    public void notifyOpen() {
        if (service.callbacks != null) {
            for (Websocket3Service.SocketCallback callback : service.callbacks) {
                callback.onOpen();
            }
        }
    }

    @Override
    public void notifyClose() {
        if (service.callbacks != null) {
            for (Websocket3Service.SocketCallback callback : service.callbacks) {
                callback.onClose();
            }
        }
    }

    @Override
    public void notifyFailure() {
        if (service.callbacks != null) {
            for (Websocket3Service.SocketCallback callback : service.callbacks) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void notifyDisconnect() {
        if (service.callbacks != null) {
            for (Websocket3Service.SocketCallback callback : service.callbacks) {
                callback.onDisconnect();
            }
        }
    }

    @Override
    public void onTextMessage(String txt) {
        try {
            try {
                LogUtil.put(Websocket3Service.class.getSimpleName(), "on TextMsg: " + txt);
                //  URLDecoder解码    转码
                String decodeTextMessage = URLDecoder.decode(txt, "utf-8");
                LogUtil.put(Websocket3Service.class.getSimpleName(), "on TextMsg after URLDecoder.decode: " + decodeTextMessage);
                JSONObject param = new JSONObject(decodeTextMessage);
                // A missing "action" or other field throws JSONException, which is printed below
                // and ends handling.
                String action = param.getString("action");
                if ("alert_sign_window".equals(action)) {
                    // An alert whose time matches the last one is ignored. While lastAlertTime is
                    // 0, nothing is filtered.
                    if (service.lastAlertTime > 0 && (service.lastAlertTime == param.getInt("time"))) {
                        return;
                    }
                    service.lastAlertTime = param.getInt("time");
                    String width = param.getString("width");
                    String height = param.getString("height");
                    showSignWindow(Integer.parseInt(width), Integer.parseInt(height));
                }else if ("render_paper".equals(action)) {
                    // render_paper 不做处理
                } else if ("start_sign".equals(action)) {
                    String roomId = param.getString("room_id");
                    String applyId = param.getString("apply_id");
                    openApplication(applyId);
                } else if("start_notarization".equals(action)){
                    String roomId = param.getString("room_id");
                    String applyId = param.getString("apply_id");
                    openApplication(applyId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.put(Websocket3Service.class.getSimpleName(), " my  onTextMessage: ex:" + e.getMessage());
        }
    }

    @Override
    public void stopService() {
        // Websocket3Service starts itself again when destroyed
        service.stopSelf();
    }

    /** The application the server starts signing or notarizing, on its own screen. */
    public void openApplication(String applyId) {
        Intent intent = new Intent(service, NotarizationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("apply_uuid", applyId);
        service.startActivity(intent);
    }

    public View signWindow;

    /** Shows a signing pad of the size the server asks for over other apps, until 完成 is tapped. */
    public void showSignWindow(int width, int height) {
        final WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        if (signWindow != null) {
            windowManager.removeView(signWindow);
        }
        signWindow = LayoutInflater.from(service).inflate(R.layout.window_sign, null);
        signWindow.findViewById(R.id.signature_view).setLayoutParams(new LinearLayout.LayoutParams(width, height));
        signWindow.findViewById(R.id.btn_sign_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(signWindow);
                signWindow = null;
            }
        });
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        windowManager.addView(signWindow, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, 0, PixelFormat.TRANSLUCENT));
    }
}
