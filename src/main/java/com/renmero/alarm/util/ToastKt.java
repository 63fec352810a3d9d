package com.renmero.alarm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastKt {
    /**
     * Only show() is posted to the main looper; the Toast itself is built on the calling thread.
     * Duration 1 is Toast.LENGTH_LONG.
     */
    public static final void showLongToast(Context context, final String message) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Toast toast = Toast.makeText(context, message, 1);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                toast.show();
            }
        });
    }

    public static final void showLongToastRes(Context context, int textId) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The resource is resolved right away on the calling thread, so an unknown id throws here
        // rather than inside the post.
        String string = context.getString(textId);
        final Toast toast = Toast.makeText(context, string, 1);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                toast.show();
            }
        });
    }

    public static final void showShortToast(Context context, final String message) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Duration 0 is Toast.LENGTH_SHORT.
        final Toast toast = Toast.makeText(context, message, 0);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                toast.show();
            }
        });
    }

    public static final void showShortToastRes(Context context, int textId) {
        final Handler handler = new Handler(Looper.getMainLooper());
        String string = context.getString(textId);
        final Toast toast = Toast.makeText(context, string, 0);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                toast.show();
            }
        });
    }
}
