package com.renbevex.czy.util.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：取一次带地址的位置，交给设置的监听
 */
public class BaiduLocation {
    /**
     * Static, so there is one listener for the app; setting another replaces it.
     */
    public static MyLocationListener myLocationListener;
    public static LocationClient locationClient;

    public interface MyLocationListener {
        void onLocation(double latitude, double longitude, String province, String city, String district, String address);
    }

    public static void setMyLocationListener(MyLocationListener listener) {
        myLocationListener = listener;
    }

    /**
     * 开始定位，得到一次位置后停止
     */
    public static void getLocation(Context context) {
        // The client is built once, with the application context; later calls reuse it and ignore
        // their context.
        if (locationClient == null) {
            locationClient = new LocationClient(context.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping on the first fix makes each start() deliver a single location.
                    locationClient.stop();
                    if (myLocationListener != null) {
                        myLocationListener.onLocation(location.getLatitude(), location.getLongitude(), location.getProvince(),
                                location.getCity(), location.getDistrict(), location.getAddrStr());
                    }
                }
            });
        }
        // Each call starts a new one-shot request with the same client.
        locationClient.start();
    }
}
