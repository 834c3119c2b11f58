package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location SDK client (a device, not rebuilt): start() hands the fix that a
 * tester or test put in {@link #fix} to the registered listeners on the main thread, without the
 * address unless the option asks for it; with no fix set nothing is reported, as without a signal.
 */
public final class LocationClient {
    public static volatile BDLocation fix;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = fix;
        if (location == null) {
            return;
        }
        final BDLocation reported = option.isNeedAddress ? location
                : new BDLocation(location.getLatitude(), location.getLongitude(), null, null, null, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(reported);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
