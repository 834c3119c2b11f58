package com.artifex.mupdf.viewer.service;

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
                callback.onClose();
            }
        }
    }

    @Override
    public void notifyClose() {
        if (service.callbacks != null) {
            for (Websocket3Service.SocketCallback callback : service.callbacks) {
                callback.onOpen();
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
        System.currentTimeMillis();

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
                }else if ("render_paper".equals(action)) {
                    // render_paper 不做处理
                } else if ("start_sign".equals(action)) {
                    String roomId = param.getString("room_id");
                    String applyId = param.getString("apply_id");
                } else if("start_notarization".equals(action)){
                    String roomId = param.getString("room_id");
                    String applyId = param.getString("apply_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.put(Websocket3Service.class.getSimpleName(), " my  onTextMessage: ex:" + e.getMessage());
        }
    }

}
