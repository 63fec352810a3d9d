// Stand-in for Play services location (the fused location provider), not rebuilt here: it hands
// on to the platform LocationManager, so a location given to the platform reaches the app.
// Members are those this app calls.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity.getApplicationContext());
    }
}
