/*
 * Maps a compass bearing in degrees to the localized name of one of sixteen compass points,
 * through a single shared instance. Each point owns a 22.5-degree sector centered on it, with the
 * lower bound inclusive and the upper bound exclusive. Any value that falls in no listed sector,
 * including everything from 348.75 up and below 11.25, is named north.
 */
package com.renmero.alarm.util;

import android.content.Context;

import com.renmero.alarm.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state; callers reach it through the static instance because the constructor is private.
 */
public final class CompassDirection {
    public static final CompassDirection instance;

    private CompassDirection() {
    }

    static {
        instance = new CompassDirection();
    }

    /**
     * Example: 100 lies in [78.75, 101.25) and yields R.string.e, while exactly 101.25 moves to
     * R.string.ese because each lower bound is inclusive. Input is not normalized, so 370 or -10
     * gets north rather than the point it would wrap to, and NaN fails every comparison and also
     * gets north.
     */
    public final String directionName(Context context, double bearing) {
        Intrinsics.checkNotNullParameter(context, "context");
        String name;
        if (bearing >= 11.25 && bearing < 33.75) {
            name = context.getString(R.string.nne);
            // Throws if getString returned null; the same check follows every branch.
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.nne)");
        } else if (bearing >= 33.75 && bearing < 56.25) {
            name = context.getString(R.string.ne);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.ne)");
        } else if (bearing >= 56.25 && bearing < 78.75) {
            name = context.getString(R.string.ene);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.ene)");
        } else if (bearing >= 78.75 && bearing < 101.25) {
            name = context.getString(R.string.e);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.e)");
        } else if (bearing >= 101.25 && bearing < 123.75) {
            name = context.getString(R.string.ese);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.ese)");
        } else if (bearing >= 123.75 && bearing < 146.25) {
            name = context.getString(R.string.se);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.se)");
        } else if (bearing >= 146.25 && bearing < 168.75) {
            name = context.getString(R.string.sse);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.sse)");
        } else if (bearing >= 168.75 && bearing < 191.25) {
            name = context.getString(R.string.s);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.s)");
        } else if (bearing >= 191.25 && bearing < 213.75) {
            name = context.getString(R.string.ssw);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.ssw)");
        } else if (bearing >= 213.75 && bearing < 236.25) {
            name = context.getString(R.string.sw);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.sw)");
        } else if (bearing >= 236.25 && bearing < 258.75) {
            name = context.getString(R.string.wsw);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.wsw)");
        } else if (bearing >= 258.75 && bearing < 281.25) {
            name = context.getString(R.string.w);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.w)");
        } else if (bearing >= 281.25 && bearing < 303.75) {
            name = context.getString(R.string.wnw);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.wnw)");
        } else if (bearing >= 303.75 && bearing < 326.25) {
            name = context.getString(R.string.nw);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.nw)");
        } else if (bearing >= 326.25 && bearing < 348.75) {
            name = context.getString(R.string.nnw);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.nnw)");
        } else {
            name = context.getString(R.string.n);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.n)");
        }

        return name;
    }
}
