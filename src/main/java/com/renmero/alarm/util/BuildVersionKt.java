/*
 * Calls the given function only when the running API level is strictly lower than the given
 * version; at an equal level it is skipped.
 */
package com.renmero.alarm.util;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuildVersionKt {
    public static final void runIfSdkBelow(int sdkVersion, Function0<Unit> function) {
        if (Build.VERSION.SDK_INT < sdkVersion) {
            function.invoke();
        }
    }
}
