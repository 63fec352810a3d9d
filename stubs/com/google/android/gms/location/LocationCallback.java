// Stand-in for Play services location (the fused location provider), not rebuilt here: it hands
// on to the platform LocationManager, so a location given to the platform reaches the app.
// Members are those this app calls.
package com.google.android.gms.location;

/** Receives the locations of FusedLocationProviderClient.requestLocationUpdates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
