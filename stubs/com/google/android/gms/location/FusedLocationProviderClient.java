// Stand-in for Play services location (the fused location provider), not rebuilt here: it hands
// on to the platform LocationManager, so a location given to the platform reaches the app.
// Members are those this app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Listens on every enabled provider this app may use, the passive one included so that a fix
     * any provider gives reaches the app, and hands each new fix to the callback on the looper
     * (a fix heard twice, from its provider and the passive one, once); the newest last known fix
     * is handed on at once. Without the location permission the platform's SecurityException is
     * thrown, as the fused provider does. A callback asked for again replaces its earlier request.
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Returns nothing, where the real client returns a Task, and listens to each enabled
        // platform provider itself instead of fusing sources by priority.
        removeLocationUpdates(callback);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);

        LocationListener listener = new LocationListener() {
            private Location lastHandedOn;

            @Override
            public void onLocationChanged(Location location) {
                if (lastHandedOn != null && lastHandedOn.getTime() == location.getTime()
                        && lastHandedOn.getLatitude() == location.getLatitude()
                        && lastHandedOn.getLongitude() == location.getLongitude()) {
                    return;
                }
                lastHandedOn = location;
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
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
        listeners.put(callback, listener);
        Location newest = null;
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, looper);
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
        }
        if (newest != null) {
            Location first = newest;
            new Handler(looper).post(() -> listener.onLocationChanged(first));
        }
    }

    /** Ends the updates asked for with this callback. */
    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        }
    }
}
