/*
 * Builds the playback error text from the captured Uri on invoke(). A null Uri prints as "null"
 * through string concatenation.
 */
package com.renmero.alarm.ringtone;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorLogMessage extends Lambda<Object> implements Function0<Object> {

    final Uri uri;

    ErrorLogMessage(Uri uri) {
        super(0);
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        return "Error while playing raw audio file " + uri;
    }

}
