/*
 * Four toast helpers that differ only in duration, long or short, and in whether the text comes as
 * a string or as a string resource. Each one creates a Handler bound to the main looper on every
 * call and posts a Runnable that calls show(), so the toast appears later, on the main thread,
 * whatever thread the caller is on.
 */
package com.renmero.alarm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastKt {
    /**
     * Only show() is posted to the main looper; the Toast itself is built on the calling thread.
     */
    public static final void showLongToast(Context context, final String message) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                toast.show();
            }
        });
    }

    public static final void showLongToastRes(Context context, int textId) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The resource is resolved here, before posting, so an unknown id throws
        // Resources.NotFoundException in the caller rather than on the main thread.
        String text = context.getString(textId);
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                toast.show();
            }
        });
    }

    public static final void showShortToast(Context context, final String message) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                toast.show();
            }
        });
    }

    public static final void showShortToastRes(Context context, int textId) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // As above, an unknown id fails here in the caller.
        String text = context.getString(textId);
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                toast.show();
            }
        });
    }
}
