package com.renbevex.czy.yasea.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.util.ApiUrls;
import testsupport.AppTestCase;

public class YaseaServicesTest extends AppTestCase {

    @Test
    public void md5ServiceHashesTheFileWritesItsQrCodeAndBroadcastsTheResult() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "evidence.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        File store = new File(app.getFilesDir(), "qr");
        List<Intent> done = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.add(intent);
            }
        }, new IntentFilter("android.intent.action.QRCodeDone"));
        Intent start = new Intent(app, MD5Service.class).putExtra("Path", file.getPath()).putExtra("Filename", "evidence")
                .putExtra("StorePath", store.getPath()).putExtra("Location", "广州市");
        Robolectric.buildService(MD5Service.class, start).create().startCommand(0, 1);
        // the service asks public time servers (Kronos) before it broadcasts: up to four timeouts
        for (long end = System.currentTimeMillis() + 40000; done.isEmpty() && System.currentTimeMillis() < end; ) {
            idle(100);
        }
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", done.get(0).getStringExtra("shaContent"));
        assertTrue(Long.parseLong(done.get(0).getStringExtra("fixtime")) > 0);
        assertTrue(new File(store, "evidence.jpeg").length() > 0);
    }

    @Test
    public void liveStreamConnectsToTheRtmpServerAndBackEndsIt() throws IOException {
        ShadowSettings.setCanDrawOverlays(true);
        try (ServerSocket rtmp = new ServerSocket(1935, 1, InetAddress.getByName(ApiUrls.host))) {
            ServiceController<FloatVideoWindowService> controller = Robolectric.buildService(FloatVideoWindowService.class).create().startCommand(0, 1);
            FloatVideoWindowService service = controller.get();
            try (Socket pushed = rtmp.accept()) {
                assertTrue(pushed.isConnected());
            }
            service.floatView.findViewById(com.easyforensics.dfa.R.id.btn_back).performClick();
            assertNull(service.floatView);
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void liveStreamStopsWithTheErrorWhenNoServerAnswers() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatVideoWindowService service = Robolectric.buildService(FloatVideoWindowService.class).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
    }
}
