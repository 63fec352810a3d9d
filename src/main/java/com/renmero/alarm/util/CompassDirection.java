package com.renmero.alarm.util;

import android.content.Context;

import com.renmero.alarm.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single shared instance that holds no state.
 */
public final class CompassDirection {
    public static final CompassDirection instance;

    private CompassDirection() {
    }

    static {
        instance = new CompassDirection();
    }

    /**
     * Maps a bearing in degrees to one of sixteen 22.5-degree sectors. Each sector is centred on
     * its point and includes its lower edge, so 11.25 selects nne and 100 selects e. Values below
     * 11.25 or from 348.75 up fall to n. So do negatives, values of 360 or more, and NaN, because
     * the input is never wrapped: 370 gives n, not nne. Reduce the bearing modulo 360 first if
     * wrap-around is wanted.
     */
    public final String directionName(Context context, double range) {
        Intrinsics.checkNotNullParameter(context, "context");
        String name;
        String message;
        if (range >= 11.25 && range < 33.75) {
            name = context.getString(R.string.nne);
            message = "context.getString(R.string.nne)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 33.75 && range < 56.25) {
            name = context.getString(R.string.ne);
            message = "context.getString(R.string.ne)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 56.25 && range < 78.75) {
            name = context.getString(R.string.ene);
            message = "context.getString(R.string.ene)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 78.75 && range < 101.25) {
            name = context.getString(R.string.e);
            message = "context.getString(R.string.e)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 101.25 && range < 123.75) {
            name = context.getString(R.string.ese);
            message = "context.getString(R.string.ese)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 123.75 && range < 146.25) {
            name = context.getString(R.string.se);
            message = "context.getString(R.string.se)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 146.25 && range < 168.75) {
            name = context.getString(R.string.sse);
            message = "context.getString(R.string.sse)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 168.75 && range < 191.25) {
            name = context.getString(R.string.s);
            message = "context.getString(R.string.s)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 191.25 && range < 213.75) {
            name = context.getString(R.string.ssw);
            message = "context.getString(R.string.ssw)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 213.75 && range < 236.25) {
            name = context.getString(R.string.sw);
            message = "context.getString(R.string.sw)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 236.25 && range < 258.75) {
            name = context.getString(R.string.wsw);
            message = "context.getString(R.string.wsw)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 258.75 && range < 281.25) {
            name = context.getString(R.string.w);
            message = "context.getString(R.string.w)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 281.25 && range < 303.75) {
            name = context.getString(R.string.wnw);
            message = "context.getString(R.string.wnw)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 303.75 && range < 326.25) {
            name = context.getString(R.string.nw);
            message = "context.getString(R.string.nw)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else if (range >= 326.25 && range < 348.75) {
            name = context.getString(R.string.nnw);
            message = "context.getString(R.string.nnw)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        } else {
            name = context.getString(R.string.n);
            message = "context.getString(R.string.n)";
            Intrinsics.checkNotNullExpressionValue(name, message);
        }

        return name;
    }
}
