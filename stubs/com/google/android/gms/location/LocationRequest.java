// Stand-in for Play services location (the fused location provider), not rebuilt here: it hands
// on to the platform LocationManager, so a location given to the platform reaches the app.
// Members are those this app calls.
package com.google.android.gms.location;

/** How often updates are wanted; a new request asks for one an hour. */
public class LocationRequest {
    private final long intervalMillis = 60L * 60L * 1000L;

    public LocationRequest() {
    }

    long getIntervalMillis() {
        return intervalMillis;
    }
}
