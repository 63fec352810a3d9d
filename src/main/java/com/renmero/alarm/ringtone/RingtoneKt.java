package com.renmero.alarm.ringtone;

import android.content.Context;
import android.net.Uri;

import com.renmero.alarm.R;

import v.a.a.j_2;

public final class RingtoneKt {

    public static final j_2.d defaultRingtone(Context $this$defaultRingtone) {
        // Uses the bundled R.raw.zenith resource, labelled "Zenith".
        return new j_2.d(j_2.a.a($this$defaultRingtone, R.raw.zenith), "Zenith");
    }

    public static final void play(Context $this$play, Uri uri) {
        // Delegates to the shared RingtonePlayer singleton.
        RingtonePlayer.INSTANCE.play($this$play, uri);
    }

}
