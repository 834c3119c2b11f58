package com.artifex.mupdf.viewer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.time.Duration;

import testsupport.AppTestCase;

public class NotifySocketTest extends AppTestCase {

    @Test
    public void loginOpensTheUsersSocketAndTheServersActionsAreActedOn() throws IOException {
        logIn("13800000010", "abc123456");
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(Websocket3Service.class.getName(), start.getComponent().getClassName());
        // The service is built from the very intent the login started and is handed one start
        // command, as the system would do.
        ServiceController<Websocket3Service> controller = Robolectric.buildService(Websocket3Service.class, start).create().startCommand(0, 1);
        // Activities started so far are cleared, so the later peeks see only what the socket's
        // actions open.
        shadowOf(app).clearNextStartedActivities();
        String uid = app.getSharedPreferences("DATA_LOGIN", Context.MODE_PRIVATE).getString("UID", "");

        boolean[] sent = {false};
        // sendAction is false until the server holds this user's socket, so it is retried; the
        // flag keeps it from being sent again once it has gone through.
        idleUntil(() -> sent[0] || (sent[0] = server.sendAction(uid, "start_notarization", "room_id", "7", "apply_id", "apply-1")));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NotarizationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("apply-1", open.getStringExtra("apply_uuid"));

        // The sign window is read straight off the service's listener; it is null whenever no
        // window is showing.
        SocketListener listener = (SocketListener) controller.get().socketListener;
        server.sendAction(uid, "alert_sign_window", "time", "5", "width", "300", "height", "200");
        idleUntil(() -> listener.signWindow != null);
        View done = listener.signWindow.findViewById(R.id.btn_sign_done);
        assertEquals(300, listener.signWindow.findViewById(R.id.signature_view).getLayoutParams().width);
        done.performClick();
        // Tapping done closes the window and clears the listener's reference to it.
        assertNull(listener.signWindow);

        // an alert of the same time again is not shown; the next message is still acted on
        server.sendAction(uid, "alert_sign_window", "time", "5", "width", "300", "height", "200");
        // Both messages are sent without idling between them, so the second queues behind the
        // repeated alert.
        server.sendAction(uid, "start_sign", "room_id", "7", "apply_id", "apply-2");
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("apply-2", shadowOf(app).getNextStartedActivity().getStringExtra("apply_uuid"));
        assertNull(listener.signWindow);
        WebSocketManager socket = controller.get().socketClient;
        controller.destroy();
        // the closed socket's health check ends with it
        assertFalse(socket.mainHandler.hasCallbacks(socket.checkRunnable));
    }

    @Test
    public void aSocketStartedWithoutANetworkConnectsOnceItIsBack() throws IOException {
        logIn("13800000011", "abc123456");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The service is only created, with no network, so its first connection attempt finds
        // none.
        ServiceController<Websocket3Service> controller = Robolectric.buildService(Websocket3Service.class, shadowOf(app).getNextStartedService()).create();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // the health check after 6 s schedules the connection, made a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        String uid = app.getSharedPreferences("DATA_LOGIN", Context.MODE_PRIVATE).getString("UID", "");
        // The action only goes through once the socket has connected, so it is retried until then.
        idleUntil(() -> server.sendAction(uid, "render_paper"));
        controller.destroy();
    }
}
