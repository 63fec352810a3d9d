/*
 * Tests whether two points lie within a given distance, in meters, of each other.
 */
package com.renmero.alarm.util;

import android.location.Location;

public final class LocationKt {
    public static final boolean isWithinDistance(double longitude1, double latitude1, double longitude2, double latitude2, float maxDistance) {
        float[] results = new float[1];
        int i = 0;

        for(int size = results.length; i < size; ++i) {
            results[i] = 0.0F;
        }

        // Takes longitude first but passes latitude first, as distanceBetween expects.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0] <= maxDistance;
    }
}
