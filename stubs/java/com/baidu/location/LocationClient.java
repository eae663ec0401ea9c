// Stand-in for the unavailable location service SDK, written from the app's calls: hands on to
// Android's LocationManager (GPS and network providers, updates on the main thread every scan
// span) and gives the listener a BDLocation made from each fix.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class LocationClient {

    private final LocationManager manager;
    private LocationClientOption option = new LocationClientOption();
    private BDLocationListener listener;
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onReceiveLocation(new BDLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            start();
        }
    }

    public void start() {
        started = true;
        manager.removeUpdates(updates);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                // Unlike the Baidu SDK, which locates only once for a scan span under 1000 ms and
                // converts to the option's coordinate type, this updates continuously at any span
                // and keeps WGS-84 coordinates.
                manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
    }
}
