/*
 * Offers two static helpers. One builds the default ringtone entry from the zenith raw resource,
 * labeled "Zenith". The other forwards play requests to the shared RingtonePlayer.
 */
package com.renmero.alarm.ringtone;

import android.content.Context;
import android.net.Uri;

import com.renmero.alarm.R;

import xyz.aprildown.ultimateringtonepicker.UltimateRingtonePicker;

public final class RingtoneKt {

    public static final UltimateRingtonePicker.RingtoneEntry defaultRingtone(Context context) {
        return new UltimateRingtonePicker.RingtoneEntry(UltimateRingtonePicker.createRawRingtoneUri(context, R.raw.zenith), "Zenith");
    }

    public static final void play(Context context, Uri uri) {
        RingtonePlayer.INSTANCE.play(context, uri);
    }

}
