// Stand-in for UltimateRingtonePicker (xyz.aprildown), which no registry serves: the members
// this app calls, written from its callers.
package xyz.aprildown.ultimateringtonepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public final class UltimateRingtonePicker {
    private UltimateRingtonePicker() {
    }

    /** The uri of a raw resource of the app, as MediaPlayer and RingtoneManager open it. */
    public static Uri createRawRingtoneUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }

    /** A ringtone offered or picked: its uri and its title. */
    public static final class RingtoneEntry {
        private final Uri uri;
        private final String name;

        public RingtoneEntry(Uri uri, String name) {
            this.uri = uri;
            this.name = name;
        }

        public Uri getUri() {
            return uri;
        }

        public String getName() {
            return name;
        }
    }
}
