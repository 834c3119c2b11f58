package app.citylocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.renbevex.czy.util.location.BaiduLocation;

import provider.LocationProviderListener;
import toast.ToastHelper;

/**
 * Watches the location providers while the screen is open: switched on, the location is asked
 * for again; both GPS and network off, the user is told. The screen unregisters receiver.
 */
public class LocationProviderWatcher {
    public Context context;
    public ProviderReceiver receiver;

    public LocationProviderWatcher(Context context, LocationProviderListener listener) {
        this.context = context;
        receiver = new ProviderReceiver();
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public class ProviderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                BaiduLocation.getLocation(context);
            } else {
                ToastHelper.getInstance(context).show("请检查GPS是否打开！", null);
            }
        }
    }
}
