package com.renbevex.czy.ui.activityforensics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MainFragment;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.onekey.FloatOneKeyService;
import com.renbevex.czy.yasea.onekey.StartStopActvity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import testsupport.AppTestCase;

/**
 * Recording the screen into evidence, the floating controls, and the one-key float service.
 */
public class ScreenCaptureTest extends AppTestCase {
    Application app;

    @Before
    public void deviceWithAnEncoder() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1080, 1920))
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build()).build());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")   // a tall screen, 1080x2400
    public void recordsTheScreenUntilStoppedInTheApp() throws IOException {
        MainActivity main = logIn("13800000009", "abc123456");
        // Clears earlier services so the next started service is the recorder.
        shadowOf(app).clearStartedServices();
        ((MainFragment) main.fragments[0]).screenForensicsLayout.performClick();
        ScreenFloatForensicsActivity screen = next(main, ScreenFloatForensicsActivity.class);
        ServiceController<ScreenRecord1Service> controller = startRecording(screen, true);
        // The office id "1" reaches the service through its start intent.
        assertEquals("1", controller.get().officeId);
        // the video fits 1920 high and keeps the screen's shape
        assertEquals(864, controller.get().videoFormat.width);
        assertEquals(1920, controller.get().videoFormat.height);
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        DisplayManager displays = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        // The recorder mirrors the screen onto a virtual display named "ScreenRecorder-display",
        // next to the default one.
        idleUntil(() -> displays.getDisplays().length == 2 && "ScreenRecorder-display".equals(displays.getDisplays()[1].getName()));

        // A second tap stops the service.
        screen.startButton.performClick();
        assertEquals(ScreenRecord1Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        idle(0);
        // The evidence screen is started on destroy, so earlier starts are cleared first.
        shadowOf(app).clearNextStartedActivities();
        controller.destroy();
        Intent forensics = shadowOf(app).getNextStartedActivity();
        assertEquals(ForensicsActivity.class.getName(), forensics.getComponent().getClassName());
        assertEquals("SCREEN_FORENSICS", forensics.getStringExtra("FORENSICS_TYPE"));
        ForensicsActivity evidence = Robolectric.buildActivity(ForensicsActivity.class, forensics).setup().get();
        assertEquals("3", evidence.mediaTypeCode);
        assertTrue(evidence.mTvFileName.getText().toString().endsWith(".mp4"));
        assertEquals("开始录屏", screen.startButton.getText().toString());
        // Destroying the service releases its virtual display.
        assertEquals(1, displays.getDisplays().length);
    }

    @Test
    public void refusedConsentStartsNothingAndTheFloatsStopOpensNoEvidence() {
        // Overlay permission is needed before the floating view is shown.
        ShadowSettings.setCanDrawOverlays(true);
        ScreenFloatForensicsActivity screen = Robolectric.buildActivity(ScreenFloatForensicsActivity.class).setup().get();
        ScreenFloatForensicsActivity.floatSwitch.setChecked(true);
        assertNotNull(screen.floatView);
        screen.startButton.performClick();
        // Refusing the system's capture consent.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("未允许录屏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        // a sticky restart brings no intent: nothing is recorded and the service ends
        ScreenRecord1Service restarted = Robolectric.buildService(ScreenRecord1Service.class).create().get();
        restarted.onStartCommand(null, Service.START_FLAG_RETRY, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());

        ServiceController<ScreenRecord1Service> controller = startRecording(screen, false);
        // The float's button switches it to its recording layout; float_stop ends the recording
        // there.
        screen.floatView.findViewById(R.id.float_button).performClick();
        assertEquals(View.VISIBLE, screen.floatRecordingLayout.getVisibility());
        screen.floatView.findViewById(R.id.float_stop).performClick();
        idle(0);
        shadowOf(app).clearNextStartedActivities();
        controller.destroy();
        // Stopping from the float opens no evidence screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, screen.floatStartLayout.getVisibility());
    }

    @Test
    public void oneKeyFloatStartsAfterOverlayAndConsentAndStopsByBroadcast() {
        StartStopActvity start = Robolectric.buildActivity(StartStopActvity.class).setup().get();
        start.findViewById(R.id.layout_screen_onekey).performClick();
        // Without overlay permission, confirming the dialog sends the user to the system overlay
        // settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(start).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        start.findViewById(R.id.layout_screen_onekey).performClick();
        // With the overlay granted, the same tap asks for capture consent; granting it starts the
        // service and closes the screen.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK, grant());
        assertTrue(start.isFinishing());
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(FloatOneKeyService.class.getName(), serviceIntent.getComponent().getClassName());
        ServiceController<FloatOneKeyService> controller = Robolectric.buildService(FloatOneKeyService.class, serviceIntent).create();
        FloatOneKeyService service = controller.get();
        View floatView = service.floatWindowHelper.rootView;
        assertNotNull(floatView.getParent());
        // "OnekeyStart" is "1" while the float runs and "0" after it stops.
        assertEquals("1", SharePreferHelper.getString("OnekeyStart"));

        // 截屏 mirrors the screen through the consent given; Robolectric's ImageReader holds no frame of it.
        floatView.findViewById(R.id.float_shot_right).performClick();
        // Gives the shot's delayed capture time to run and fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, ((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplays().length);
        assertEquals("截屏失败，请重试", ShadowToast.getTextOfLatestToast());

        // The stop button reaches the service by broadcast, and the service stops itself.
        start.findViewById(R.id.layout_screen_stop_onekey).performClick();
        idle(0);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("0", SharePreferHelper.getString("OnekeyStart"));
        controller.destroy();
        // Destroying the service takes the float off the window.
        assertNull(floatView.getParent());
    }

    /** Starts recording on the screen, answering the consent, and runs the service it starts. */
    static ServiceController<ScreenRecord1Service> startRecording(ScreenFloatForensicsActivity screen, boolean voice) {
        screen.voiceCheck.setChecked(voice);
        screen.startButton.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, grant());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(voice, start.getBooleanExtra("SCREEN_OPEN_VOICE", !voice));
        // The service is created and then started with flags 0 and start id 1, as the system
        // would.
        ServiceController<ScreenRecord1Service> controller = Robolectric.buildService(ScreenRecord1Service.class, start).create().startCommand(0, 1);
        assertNotNull(controller.get().screenRecorder);
        assertEquals("停止录屏", screen.startButton.getText().toString());
        return controller;
    }

    /** The consent's answer: the projection the system hands out, here one that shows nothing. */
    static Intent grant() {
        Bundle extras = new Bundle();
        // MediaProjectionManager reads the projection's binder from this extra of the consent
        // result.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new IMediaProjection.Stub() {
            public void start(IMediaProjectionCallback callback) { }
            public void stop() { }
            public boolean canProjectAudio() { return true; }
            public boolean canProjectVideo() { return true; }
            public boolean canProjectSecureVideo() { return false; }
            // Virtual display flags pass through unchanged.
            public int applyVirtualDisplayFlags(int flags) { return flags; }
            public void registerCallback(IMediaProjectionCallback callback) { }
            public void unregisterCallback(IMediaProjectionCallback callback) { }
            public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
            // -1: the projection is tied to no task.
            public int getTaskId() { return -1; }
            public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) { }
            public void setTaskId(int id) { }
            public boolean isValid() { return true; }
            public void notifyVirtualDisplayCreated(int id) { }
        });
        return new Intent().putExtras(extras);
    }
}
