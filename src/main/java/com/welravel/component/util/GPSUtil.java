/*
 * Keeps one process-wide instance holding the application context. On each request it picks GPS,
 * or else network, as provider, passes the last known fix to onLocationResult, then passes the
 * next fix to onLocationChange.
 */
package com.welravel.component.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device's place: the last known fix at once, then the changes. Without the location
 * permission or a provider nothing is told.
 */
public class GPSUtil {
    /**
     * The application context is stored rather than the caller's, so the static field keeps no
     * reference to an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static GPSUtil sInstance;
    private final Context mContext;

    private GPSUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context builds the instance; contexts passed later are not used.
     */
    public static synchronized GPSUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GPSUtil(context);
        }
        return sInstance;
    }

    @SuppressLint("MissingPermission")
    public void getLngAndLat(OnLocationResultListener listener) {
        // Either fine or coarse permission is enough to go on.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // GPS is chosen whenever it is enabled, even if network is enabled too.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            listener.onLocationResult(last);
        }
        // Asks for updates at most every 60 seconds and 100 metres, delivered on the main looper,
        // so onLocationChange runs on the main thread whichever thread called this.
        manager.requestLocationUpdates(provider, 60 * 1000, 100, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChange(location);
                // The listener removes itself after the first change, so each request gives at
                // most one onLocationChange; calling again registers a new listener.
                manager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        }, Looper.getMainLooper());
    }

    public interface OnLocationResultListener {
        void onLocationResult(Location location);

        void onLocationChange(Location location);
    }
}
