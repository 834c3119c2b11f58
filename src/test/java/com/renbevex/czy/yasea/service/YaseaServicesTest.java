package com.renbevex.czy.yasea.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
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
        // The receiver is registered before the service starts, so its broadcast cannot be missed.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.add(intent);
            }
        }, new IntentFilter("android.intent.action.QRCodeDone"));
        Intent start = new Intent(app, MD5Service.class).putExtra("Path", file.getPath()).putExtra("Filename", "evidence")
                .putExtra("StorePath", store.getPath()).putExtra("Location", "广州市");
        // A copy of the start intent, with a path that does not exist and its own file name.
        Intent missing = new Intent(start).putExtra("Path", new File(app.getFilesDir(), "gone.txt").getPath()).putExtra("Filename", "gone");
        MD5Service service = Robolectric.buildService(MD5Service.class, missing).create().startCommand(0, 1).get();
        // Must not fail on the null intent.
        service.onStartCommand(null, Service.START_FLAG_RETRY, 2);   // a sticky restart brings no intent
        service.onStartCommand(start, 0, 3);
        // the service asks public time servers (Kronos) before it broadcasts: up to four timeouts
        for (long end = System.currentTimeMillis() + 40000; done.isEmpty() && System.currentTimeMillis() < end; ) {
            idle(100);
        }
        // The expected hash is fixed by the three bytes written above. Changing that content
        // changes it.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", done.get(0).getStringExtra("shaContent"));
        assertTrue(Long.parseLong(done.get(0).getStringExtra("fixtime")) > 0);
        // The QR code is stored in StorePath under the file name plus ".jpeg".
        assertTrue(new File(store, "evidence.jpeg").length() > 0);
        // Gives any late result for the missing file time to arrive before the count.
        idle(500);
        // a file that cannot be read has no hash: no QR code and no result
        assertEquals(1, done.size());
        assertFalse(new File(store, "gone.jpeg").exists());
    }

    @Test
    public void liveStreamConnectsToTheRtmpServerAndBackEndsIt() throws IOException {
        // Grants the overlay permission the float window needs.
        ShadowSettings.setCanDrawOverlays(true);
        // Port 1935 is the usual RTMP port. The listener binds the host the stream is pushed to,
        // with a backlog of one.
        try (ServerSocket rtmp = new ServerSocket(1935, 1, InetAddress.getByName(ApiUrls.host))) {
            ServiceController<FloatVideoWindowService> controller = Robolectric.buildService(FloatVideoWindowService.class).create().startCommand(0, 1);
            FloatVideoWindowService service = controller.get();
            // accept() returns once the service has connected.
            try (Socket pushed = rtmp.accept()) {
                assertTrue(pushed.isConnected());
            }
            // started again, or restarted with no intent, the stream keeps its connection
            Thread worker = service.publisher.e.worker;
            controller.startCommand(0, 2);
            service.onStartCommand(null, Service.START_FLAG_RETRY, 3);
            // A new worker thread would mean a second connection.
            assertSame(worker, service.publisher.e.worker);
            // Back removes the float window and stops the service.
            service.floatView.findViewById(com.easyforensics.dfa.R.id.btn_back).performClick();
            assertNull(service.floatView);
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void liveStreamStopsWithTheErrorWhenNoServerAnswers() {
        ShadowSettings.setCanDrawOverlays(true);
        // Nothing listens, so the connection fails. The service then stops itself and shows the
        // error text.
        FloatVideoWindowService service = Robolectric.buildService(FloatVideoWindowService.class).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
    }
}
